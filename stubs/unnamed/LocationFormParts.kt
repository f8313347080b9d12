// Stand-ins for the material3 and foundation calls the location form (HomeScreenContent) makes
// under compiled names: the button, the outlined text field, the keyboard options and the colour
// scheme's error colour. Each hands on to the real one.
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/** material3's Button, its shape, colours and elevation left at their defaults. */
object ny {
    @Composable
    @JvmStatic
    fun g(
        onClick: () -> Any?, modifier: Modifier? = null, enabled: Boolean = true, shape: Any? = null, colors: Any? = null,
        elevation: Any? = null, content: @Composable RowScope.() -> Unit,
    ) = Button({ onClick() }, modifier ?: Modifier, enabled, content = content)
}

/**
 * material3's OutlinedTextField with the arguments the compiled call keeps; the ones it passes as
 * null or 0 are left at their defaults. Only the first has a default value here, so the default
 * mask keeps the label, keyboard options and single-line flag that the form passes.
 */
object pa0 {
    @Composable
    @JvmStatic
    fun q(
        value: String, onValueChange: (Any?) -> Any?, modifier: Modifier?, enabled: Boolean, readOnly: Any? = null,
        label: (@Composable () -> Unit)?, supportingText: (@Composable () -> Unit)?, placeholder: Any?,
        keyboardOptions: sz1?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
        interactionSource: Any?, shape: Any?,
    ) = OutlinedTextField(
        value, { onValueChange(it) }, modifier ?: Modifier, enabled, label = label, supportingText = supportingText,
        keyboardOptions = keyboardOptions?.options ?: KeyboardOptions.Default, singleLine = singleLine,
    )
}

/** KeyboardOptions built as the compiled code builds it; its default mask leaves all but the keyboard type unset. */
class sz1(capitalization: Int, autoCorrect: Boolean?, keyboardType: Int, imeAction: Int, defaults: Int) {
    val options = KeyboardOptions(keyboardType = KEYBOARD_TYPES[keyboardType])

    private companion object {
        // KeyboardType by its value, 0 to 9.
        val KEYBOARD_TYPES = KeyboardType.run { listOf(Unspecified, Text, Ascii, Number, Phone, Uri, Email, Password, NumberPassword, Decimal) }
    }
}

object g90 {
    /** The colour scheme's error colour (its field w), packed as Compose's Color holds it. */
    @JvmStatic
    fun w(scheme: ColorScheme) = scheme.error.value.toLong()
}
