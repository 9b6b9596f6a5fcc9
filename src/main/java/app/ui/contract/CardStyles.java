/*
 * Shares two resource id arrays as implicit public static final interface constants, seven card
 * text colors and five card background drawables. The lengths differ, so one index used for both
 * arrays must be bounded by each array's own length.
 */
package app.ui.contract;

import com.caldenor.android.R;
import app.ids.DrawableIds;

public interface CardStyles {


    int[] cardTextColors = {

            R.color.colorStyleCardTextOneDark,
            R.color.colorStyleCardTextTwoDark,
            R.color.colorStyleCardTextThreeDark,
            R.color.colorStyleCardTextFourDark,
            R.color.colorStyleCardTextFiveDark,
            R.color.colorStyleCardTextSixDark,
            R.color.colorStyleCardTextEightDark,


    };

    int[] cardBackgroundDrawables = {
            DrawableIds.drawable_style_alphabets_one_rect,
            DrawableIds.drawable_style_alphabets_two_rect,
            DrawableIds.drawable_style_alphabets_three_rect,
            DrawableIds.drawable_style_alphabets_four_rect,
            DrawableIds.drawable_style_alphabets_five_rect,


    };

}
