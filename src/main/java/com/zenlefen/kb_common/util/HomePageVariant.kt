package com.zenlefen.kb_common.util

/**
 * The home page layouts of the cold-start experiment; the server names them by their lower-case
 * names ("control", "treatment_1", "treatment_2").
 */
enum class HomePageVariant {
    CONTROL,
    TREATMENT_1,
    TREATMENT_2;

    val usesExperimentLayout: Boolean get() = this != CONTROL

    companion object {
        fun fromRemote(value: String): HomePageVariant =
            entries.firstOrNull { it.name.equals(value.trim(), ignoreCase = true) } ?: CONTROL
    }
}
