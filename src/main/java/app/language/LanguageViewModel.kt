package app.language

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.model.Language
import app.preferences.UserPreference
import com.yariksoffice.lingver.Lingver

class LanguageViewModel(val prefDataSource: UserPreference) : ViewModel() {

    /** The languages the app can be shown in, each under its own name. */
    val languages = mutableStateListOf(
        Language("English", "en"),
        Language("Español", "es"),
        Language("Français", "fr"),
        Language("Deutsch", "de"),
        Language("Italiano", "it"),
        Language("Português", "pt"),
        Language("Русский", "ru"),
        Language("Türkçe", "tr"),
        Language("हिन्दी", "hi"),
        Language("Tiếng Việt", "vi"),
        Language("日本語", "ja"),
        Language("한국어", "ko"),
    )

    /** The kept language until another is picked; English when the kept one is not listed. */
    val selectedLanguage = mutableStateOf(
        Lingver.instance!!.store.getLocale().language.let { code -> languages.firstOrNull { it.code == code } } ?: languages.first()
    )

    fun selectLanguage(language: Language) {
        selectedLanguage.value = language
    }
}
