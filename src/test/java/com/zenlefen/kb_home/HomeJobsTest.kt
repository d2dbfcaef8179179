package com.zenlefen.kb_home

import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.bean.RequestSearchBot
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home feed and search against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HomeJobsTest : HomeTestBase() {
    @Test
    fun feedListsTheCharactersOfEachCategory() {
        val home = HomeViewModel(repo)
        home.getBotCategory()
        val fantasy = await(home.botCategoryList).first { it.name == "Fantasy" }
        assertEquals(listOf("Aria", "Sage"), feed(fantasy.id, fantasy.name))
    }

    @Test
    fun searchFindsACharacterByName() {
        val home = HomeViewModel(repo)
        home.searchBot(RequestSearchBot(name = "lun", pageNumber = 1, pageSize = 20), 7)
        assertEquals(listOf("Luna"), await(home.mSearchBots).map { it.characterName })
        // The screen drops answers to superseded searches by this token.
        assertEquals(7, home.mSearchBots.value!!.requestPath)
    }
}
