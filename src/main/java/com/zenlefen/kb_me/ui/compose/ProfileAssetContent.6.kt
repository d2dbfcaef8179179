package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.ItemBean
import com.zenlefen.kb_common.bean.SceneBean
import com.zenlefen.kb_common.bean.safeGalleries
import com.zenlefen.kb_common.bean.safeScenes
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_me.profile.ProfileAssetType

@Composable
private fun SkinCard(bean: ItemBean, callbacks: ProfileAssetCallbacks) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.nineSdp())
            .clip(RoundedCornerShape(16.nineSdp()))
            .background(colorResource(R.color.black_222124))
            .testTag("profile_skins_${bean.botId}"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AssetCharacterHeader(
            bean.avatar,
            bean.botName.orEmpty(),
            bean.botId,
            { callbacks.onChat(bean.botId, ProfileAssetType.Skins) },
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.nineSdp())
                .background(colorResource(R.color.profile_divider)),
        )
        // The name is resolved once here so every scene gets the same non-null string, empty when
        // the bot has no name.
        val botName = bean.botName.orEmpty()
        // safeScenes() is iterated directly, so a bot with no scenes renders just the header,
        // divider and bottom spacer.
        bean.safeScenes().forEach { scene ->
            SkinScene(scene, botName, callbacks)
        }
        Spacer(modifier = Modifier.height(16.nineSdp()))
    }
}

@Composable
private fun SkinScene(
    bean: SceneBean,
    botName: String,
    callbacks: ProfileAssetCallbacks,
) {
    val tag = bean.tag
    // Galleries are read before layout so the lazy row gets one list for its whole scope; with no
    // galleries the row is empty but the scene title still shows.
    val galleries = bean.safeGalleries()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 9.nineSdp(), top = 16.nineSdp(), end = 16.nineSdp()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_land_jing),
                contentDescription = null,
                modifier = Modifier.size(14.nineSdp()),
            )
            Spacer(modifier = Modifier.width(6.nineSdp()))
            // weight(1f, fill = false) lets a long scene name shrink and ellipsize so the tag
            // badge after it stays visible, while a short name keeps its own width instead of
            // stretching across the row.
            Text(
                text = bean.name,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .testTag("profile_skin_scene_name_${bean.id}"),
                color = colorResource(R.color.white),
                fontSize = 14.nineSsp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The tag badge is only shown when the scene carries a tag.
            if (StringUtil.isValidString(tag)) {
                Spacer(modifier = Modifier.width(6.nineSdp()))
                Box(
                    modifier = Modifier
                        .size(68.nineSdp(), 13.nineSdp())
                        .testTag("profile_skin_scene_tag_${bean.id}"),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_bg_skins_tag),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                    Text(
                        text = tag.orEmpty(),
                        color = colorResource(R.color.black_20),
                        fontSize = 10.nineSsp(),
                        lineHeight = 11.nineSsp(),
                        maxLines = 1,
                    )
                }
            }
        }
        LazyRow(
            contentPadding = PaddingValues(start = 8.nineSdp(), top = 8.nineSdp(), end = 8.nineSdp()),
            horizontalArrangement = Arrangement.spacedBy(8.nineSdp()),
        ) {
            skinSceneItems(galleries, callbacks, bean, botName)
        }
    }
}
