/*
 * Holds the picker's language list and current pick as Compose state, which the screen reads and
 * ConfirmLanguageAction applies. The initial pick matches the stored locale's language code
 * against the list.
 */
package app.language

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.model.Language
import app.preferences.UserPreference
import com.yariksoffice.lingver.Lingver

/**
 * The language picker's state: the languages offered, each under its own name, and the one
 * picked, at first the kept locale's language (English when it is not offered).
 */
class LanguageViewModel(val prefDataSource: UserPreference) : ViewModel() {

    @JvmField
    val languages: SnapshotStateList<Language> = mutableStateListOf(
        Language("English", "en"),
        Language("Español", "es"),
        Language("Français", "fr"),
        Language("Deutsch", "de"),
        Language("Português", "pt"),
        Language("Italiano", "it"),
        Language("Русский", "ru"),
        Language("Türkçe", "tr"),
        Language("العربية", "ar"),
        Language("हिन्दी", "hi"),
        Language("Bahasa Indonesia", "id"),
        Language("Tiếng Việt", "vi"),
        Language("日本語", "ja"),
        Language("한국어", "ko"),
        Language("中文", "zh"),
    )

    @JvmField
    val selectedLanguage: MutableState<Language> = mutableStateOf(
        Lingver.instance?.store?.getLocale()?.language
            ?.let { code -> languages.firstOrNull { it.code == code } }
            ?: languages.first()
    )

    fun selectLanguage(language: Language) {
        selectedLanguage.value = language
    }
}
