package com.zenlefen.kb_project.ui.generatedvideo

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

// Slider slot that draws nothing.
internal val emptySliderContent: @Composable (SliderState) -> Unit = {}
