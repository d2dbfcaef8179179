/*
 * Groups seven screen objects into one value, each defaulting to a fresh instance made by its
 * no-argument constructor.
 */
package com.zenlefen.kb_common.bean

/**
 * As a data class, equals, hashCode and copy cover all seven properties; copy reuses the same
 * nested instances rather than cloning them.
 */
data class LandingDataValue(
    val ageSelectionScreenVO: AgeSelectionScreenVO = AgeSelectionScreenVO(),
    val genderSelectionScreenVO: GenderSelectionScreenVO = GenderSelectionScreenVO(),
    val loadingScreenVO: LoadingScreenVO = LoadingScreenVO(),
    val modeConfigurationScreenVO: ModeConfigurationScreenVO = ModeConfigurationScreenVO(),
    val notificationPermissionScreenVO: NotificationPermissionScreenVO = NotificationPermissionScreenVO(),
    val onboardingScreen: OnboardingScreen = OnboardingScreen(),
    val typeSelectionScreenVO: TypeSelectionScreenVO = TypeSelectionScreenVO()
)
