/*
 * Callback that subclasses fill in to handle a failed Volley request.
 */
package app.net.listener;

import com.android.volley.VolleyError;

public abstract class ErrorListener {

    public abstract void onErrorResponse(VolleyError error);
}
