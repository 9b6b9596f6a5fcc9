package app.ui.contract;

import app.news.core.ColorIds;
import app.ids.DrawableIds;

public interface CardStyles {


    /**
     * Seven colours but only five backgrounds, so one shared index cannot select from both arrays.
     */
    int[] cardTextColors = {

            ColorIds.colorStyleCardTextOneDark,
            ColorIds.colorStyleCardTextTwoDark,
            ColorIds.colorStyleCardTextThreeDark,
            ColorIds.colorStyleCardTextFourDark,
            ColorIds.colorStyleCardTextFiveDark,
            ColorIds.colorStyleCardTextSixDark,
            ColorIds.colorStyleCardTextEightDark,


    };

    /**
     * Five entries; wrap any index by this array's own length.
     */
    int[] cardBackgroundDrawables = {
            DrawableIds.drawable_style_alphabets_one_rect,
            DrawableIds.drawable_style_alphabets_two_rect,
            DrawableIds.drawable_style_alphabets_three_rect,
            DrawableIds.drawable_style_alphabets_four_rect,
            DrawableIds.drawable_style_alphabets_five_rect,


    };

}
