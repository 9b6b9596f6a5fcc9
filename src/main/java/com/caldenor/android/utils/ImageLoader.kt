/*
 * Helpers that load images into views with Glide and that build a coloured first-letter badge as
 * an avatar fallback. The three Glide methods remove backslashes from the URL, cache on disk with
 * DiskCacheStrategy.ALL, centre-crop and show a placeholder while loading.
 * loadCircularImageOrLetter first styles and shows the letter badge through applyLetterStyle. It
 * then asks BitmapRequester for the picture asynchronously and switches between the picture, the
 * letter or the default avatar depending on the response or error.
 */
package com.caldenor.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.volley.VolleyError
import com.caldenor.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.util.validation.Validations
import com.tc.utils.utils.customs.ImageTransformation
import app.net.listener.ErrorListener
import app.net.listener.ResponseListener
import app.net.request.BitmapRequester
import tk.jamun.elements.circularimageview.CircularImageView

object ImageLoader {

    @JvmStatic
    fun loadImage(context: Context, url: String, imageView: ImageView, placeHolder: Int) {
        Glide.with(context).load(url.replace("\\", "")).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(placeHolder).into(imageView)
    }

    /**
     * The ImageTransformation receives 22 for ContentType.ALL and 28 for every other type. The
     * rest of the request is the same, apart from the order of the calls.
     */
    @JvmStatic
    fun loadImageWithType(context: Context, url: String, imageView: ImageView, placeHolder: Int, contentType: ImageTransformation.ContentType) {
        (if (contentType == ImageTransformation.ContentType.ALL)
            Glide.with(context).load(url.replace("\\", "")).centerCrop().transform(ImageTransformation(context, imageView, 22, 0, contentType)).diskCacheStrategy(DiskCacheStrategy.ALL)
        else
            Glide.with(context).load(url.replace("\\", "")).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transform(ImageTransformation(context, imageView, 28, 0, contentType))
        ).placeholder(placeHolder).into(imageView)
    }

    @JvmStatic
    fun loadCircularImage(context: Context, url: String, imageView: CircularImageView, placeHolder: Int) {
        Glide.with(context).load(url.replace("\\", "")).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeHolder).into(imageView)
    }

    @JvmStatic
    fun applyLetterStyle(textViewImage: TextView, data: String) {
        textViewImage.visibility = View.VISIBLE
        textViewImage.text = data
        // An empty string makes substring(0, 1) throw. Lowercase letters, digits, G, N and U all
        // take the else branch.
        val textDrawable = when (data.substring(0, 1)) {
            "A", "H", "O", "V" -> {
                textViewImage.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.colorStyleOneDark))
                R.drawable.drawable_style_alphabets_one
            }
            "B", "I", "P", "W" -> {
                textViewImage.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.colorStyleTwoDark))
                R.drawable.drawable_style_alphabets_two
            }
            "C", "J", "Q", "X" -> {
                textViewImage.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.colorStyleThreeDark))
                R.drawable.drawable_style_alphabets_three
            }
            "D", "K", "R", "Y" -> {
                textViewImage.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.colorStyleFourDark))
                R.drawable.drawable_style_alphabets_four
            }
            "E", "L", "S", "Z" -> {
                textViewImage.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.colorStyleFiveDark))
                R.drawable.drawable_style_alphabets_five
            }
            "F", "M", "T" -> {
                textViewImage.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.colorStyleSixDark))
                R.drawable.drawable_style_alphabets_six
            }
            else -> {
                textViewImage.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.colorStyleEightDark))
                R.drawable.drawable_style_alphabets_eight
            }
        }
        // The text colour and the background resource always come from the same group, because the
        // when expression returns the drawable after setting the colour.
        textViewImage.setBackgroundResource(textDrawable)

    }

    @JvmStatic
    fun loadCircularImageOrLetter(url: String, circleImageView: CircularImageView, textViewImage: TextView, name: String) {
        // The badge is made visible first, so something shows while the bitmap loads. name must
        // not be empty, because substring runs before any check.
        applyLetterStyle(textViewImage, name.substring(0, 1).toUpperCase())

        if (!Validations.isNullOrEmptyString(url)) {
            // The circle is reset to the default avatar until the request answers.
            circleImageView.setImageResource(R.drawable.image_vd_user_default)
            BitmapRequester.getInstance().loadBitmap(url, object : ResponseListener<Bitmap>() {
                override fun onResponse(response: Bitmap) {
                    // Only a loaded picture makes the circle clickable. Both fallbacks set
                    // clickable to false.
                    if (Validations.isNotNull(response)) {
                        textViewImage.visibility = View.GONE
                        circleImageView.visibility = View.VISIBLE
                        circleImageView.isClickable = true
                        circleImageView.setImageBitmap(response)
                    } else if (Validations.isNotNull(name)) {
                        circleImageView.visibility = View.GONE
                        textViewImage.visibility = View.VISIBLE
                    } else {
                        textViewImage.visibility = View.GONE
                        circleImageView.visibility = View.VISIBLE
                        circleImageView.isClickable = false
                        circleImageView.setImageResource(R.drawable.image_vd_user_default)
                    }
                }
            }, object : ErrorListener() {
                // A failed request gets the same fallbacks as a null bitmap, except that the
                // letter view is not hidden when there is no name.
                override fun onErrorResponse(error: VolleyError?) {
                    if (Validations.isNotNull(name)) {
                        circleImageView.visibility = View.GONE
                        textViewImage.visibility = View.VISIBLE
                    } else {
                        circleImageView.visibility = View.VISIBLE
                        circleImageView.isClickable = false
                        circleImageView.setImageResource(R.drawable.image_vd_user_default)
                    }
                }
            })
        } else if (Validations.isNotNull(name)) {
            circleImageView.visibility = View.GONE
            applyLetterStyle(textViewImage, name.substring(0, 1).toUpperCase())
        } else {
            circleImageView.visibility = View.VISIBLE
            circleImageView.isClickable = false
            circleImageView.setImageResource(R.drawable.image_vd_user_default)
        }
    }
}
