package com.zenlefen.kb_me.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

@Composable
internal fun RouteTopBar(title: String, onBack: () -> Unit) {
  // The background is drawn before statusBarsPadding, so the colour also fills the area behind the
  // status bar.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .background(colorResource(R.color.profile_background))
      .statusBarsPadding()
      .padding(horizontal = nineSdp(12), vertical = nineSdp(10))
      .testTag("profile_route_top_bar"),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Because clickable comes before padding, the whole 32-unit box responds to taps while the
    // icon is drawn inside 6 units of padding.
    Image(
      painter = painterResource(R.drawable.ic_back_white),
      contentDescription = stringResource(R.string.profile_back_content_description),
      modifier = Modifier
        .size(nineSdp(32))
        .clickable(onClick = onBack)
        .padding(nineSdp(6))
        .testTag("profile_route_back"),
    )
    // The title keeps an 8-unit gap from the back icon and uses the scaled text size from nineSsp.
    Text(
      text = title,
      modifier = Modifier.padding(start = nineSdp(8)),
      color = colorResource(R.color.profile_text_primary),
      fontSize = nineSsp(18),
      fontWeight = FontWeight.Bold,
    )
  }
}
