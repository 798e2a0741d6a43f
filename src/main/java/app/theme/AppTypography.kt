package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.map2.FontRes

/**
 * The app's type (MaterialTheme.typography) in the fonts of res/font, sized for a phone: h1 labels
 * a row or a dialog, h2 titles a screen, h3 a chip, a list header or a dialog button.
 */
object AppTypography {
    private val poppins = FontFamily(
        Font(FontRes.poppins_light, FontWeight.Light),
        Font(FontRes.poppins_medium, FontWeight.Medium),
    )

    val typography: Typography = Typography(
        defaultFontFamily = poppins,
        h1 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 18.sp),
        h2 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 24.sp),
        h3 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp),
        h4 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 16.sp),
        h5 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp),
        h6 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 12.sp),
        subtitle1 = TextStyle(fontSize = 16.sp),
        subtitle2 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp),
        body1 = TextStyle(fontSize = 14.sp),
        body2 = TextStyle(fontSize = 12.sp),
        button = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp),
        caption = TextStyle(fontSize = 12.sp),
        overline = TextStyle(fontSize = 10.sp),
    )
}
