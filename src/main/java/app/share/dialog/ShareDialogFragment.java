/*
 * Shows a bottom sheet with a three-column grid of installed apps from a fixed package list, and
 * sends text, plus a file when one is set, straight to the app the user taps. Callers run
 * withContext first, because it sets the PackageManager the loader reads, and then share, which
 * stores the text and subject and shows the sheet. setupDialog builds the view and starts
 * LoadAppsTask when the target list is empty. The task fills the shared targets list off the main
 * thread, then has the adapter pick up the new size. A tap either hands the text to the copy
 * listener or fires an ACTION_SEND intent, and the sheet is dismissed either way.
 */
package app.share.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.caldenor.android.R;
import app.share.res.ViewIds;
import app.share.model.ShareTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareDialogFragment extends BottomSheetDialogFragment {

    /**
     * Created in setupDialog; LoadAppsTask calls refresh on it once loading ends.
     */
    private ShareAdapter adapter;
    /**
     * Set only by withContext; the background loader dereferences it, so withContext must run
     * before the sheet is shown.
     */
    private PackageManager packageManager;
    /**
     * When non-null, a tap shares this file as a stream instead of plain text only.
     */
    private File file;
    /**
     * FileProvider authority used to turn the file into a content URI on API 24 and later.
     */
    private String authority;
    private Context context;
    private String title, subject;
    private OnCopyListener listener;
    private boolean showCopy;
    private String shareText;
    private Drawable copyIcon;
    /**
     * Written by the background task and read by the adapter; the adapter sees new entries only
     * after refresh copies the size into its count.
     */
    private ArrayList<ShareTarget> targets = new ArrayList<>();

    /**
     * Holds the target of the most recent tap other than the copy entry.
     */
    private ShareTarget selectedTarget;

    public interface OnCopyListener {
        void onCopy(String text);
    }

    public ShareDialogFragment() {
        // Applies the library's bottom-sheet theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.LibraryBottomSheetDialogTheme);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.library_intent_share_files, null);
        dialog.setContentView(contentView);
        TextView textView = contentView.findViewById(ViewIds.id_text_title);
        // With no title set, the layout's own text stays.
        if (title != null) {
            textView.setText(title);
        }
        RecyclerView recyclerView = contentView.findViewById(ViewIds.id_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A list already filled by an earlier setup of this instance is reused instead of querying
        // installed apps again.
        if (targets.isEmpty()) {
            new LoadAppsTask().execute();
        }
        // The adapter is assigned after the task starts, but onPostExecute runs on the main thread
        // only after this method returns, so refresh never meets a null adapter.
        adapter = new ShareAdapter();
        recyclerView.setAdapter(adapter);
    }


    public void share(FragmentManager fragmentManager, String shareText, String subject) {
        this.subject = subject;
        this.shareText = shareText;
        // getTag() is still null before the first show, so the fragment is added without a tag.
        show(fragmentManager, getTag());
    }


    public ShareDialogFragment withContext(Context context) {
        // Kept for FileProvider.getUriForFile when a file is shared; returning this lets calls
        // chain before share.
        this.context = context;
        packageManager = context.getPackageManager();
        return this;
    }

    /**
     * An inner class, so the task holds the fragment and writes straight into its targets list.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        // Only launchable apps from this fixed set of packages are offered as share targets
        private void collectApps(List<ApplicationInfo> apps) {
            for (ApplicationInfo packageInfo : apps) {
                // A failure loading one app's label or icon is swallowed so the rest of the list
                // still loads.
                try {
                    String packageName = packageInfo.packageName;
                    // Apps without a launcher activity get a null intent and are skipped even when
                    // their package is on the list.
                    Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                    if (intent != null)
                        if (packageName.equals("com.whatsapp") ||
                                packageName.equals("com.android.bluetooth") ||
                                packageName.equals("com.twitter.android") ||
                                packageName.equals("com.bsb.hike") ||
                                packageName.equals("com.google.android.talk") ||
                                packageName.equals("com.lenovo.anyshare.gps") ||
                                packageName.equals("com.google.android.gm") ||
                                packageName.equals("com.google.android.apps.docs") ||
                                packageName.equals("com.facebook.katana") ||
                                packageName.equals("com.facebook.orca") ||
                                packageName.equals("com.facebook.lite") ||
                                packageName.equals("com.google.android.apps.plus") ||
                                packageName.equals("com.pinterest") ||
                                packageName.equals("com.textedin.android") ||
                                packageName.equals("com.reddit.frontpage") ||
                                packageName.equals("com.tumblr") ||
                                packageName.equals("com.imo.android.imoim") ||
                                packageName.equals("jp.naver.line.android") ||
                                packageName.equals("com.tencent.mm") ||
                                packageName.equals("kik.android") ||
                                packageName.equals("com.skype.m2") ||
                                packageName.equals("org.telegram.messenger") ||
                                packageName.equals("com.snapchat.android") ||
                                packageName.equals("com.instagram.android") ||
                                packageName.equals("org.telegram.messenger") ||
                                packageName.equals("com.android.email") ||
                                packageName.equals("com.android.mms")
                        ) {
                            // Label and icon are loaded here, off the main thread, so binding a
                            // row needs no PackageManager call.
                            ShareTarget target = new ShareTarget(
                                    packageInfo.loadLabel(packageManager).toString(),
                                    packageName,
                                    packageInfo.loadIcon(packageManager));
                            targets.add(target);
                        }
                    if (showCopy) {
                        ShareTarget target = new ShareTarget("Copy to\nClipboard",
                                null, copyIcon);
                        targets.add(target);
                    }
                } catch (Exception ignore) {
                }
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Only packageName and the label and icon loaded from each entry are used; the flag
            // adds shared-library paths that nothing here reads.
            collectApps(packageManager.getInstalledApplications(PackageManager.GET_SHARED_LIBRARY_FILES));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, where RecyclerView updates must happen.
            adapter.refresh();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    private class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
        /**
         * Size snapshot taken at construction; when targets is empty then, getItemCount returns 0
         * until refresh runs.
         */
        private int count = targets.size();

        private void refresh() {
            count = targets.size();
            notifyDataSetChanged();
        }

        class ShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView labelView;
            AppCompatImageView iconView;

            /**
             * Caches the label and icon views and listens for taps on the whole row.
             */
            ShareViewHolder(View itemView) {
                super(itemView);
                labelView = itemView.findViewById(ViewIds.id_text);
                iconView = itemView.findViewById(ViewIds.id_image);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // The copy entry is the last item when shown
                if (showCopy && position == count - 1) {
                    // With no listener, a copy tap only dismisses the sheet.
                    if (listener != null)
                        listener.onCopy(shareText);
                } else {
                    selectedTarget = targets.get(position);
                    try {
                        Intent target = new Intent();
                        target.setAction(Intent.ACTION_SEND);
                        if (file != null) {
                            target.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, authority, file) : Uri.fromFile(file));
                            // The file's type is not known here, so the wildcard type is sent.
                            target.setType("*/*");
                        } else {
                            target.setType("text/plain");
                        }
                        // Text and subject are added in both cases, so a file share also carries
                        // the message.
                        target.putExtra(Intent.EXTRA_TEXT, shareText);
                        target.putExtra(Intent.EXTRA_SUBJECT, subject);
                        // Targeting one package skips the system chooser; if that app has no
                        // matching ACTION_SEND activity, startActivityForResult throws
                        // ActivityNotFoundException and the catch logs it.
                        target.setPackage(selectedTarget.getPackageName());
                        startActivityForResult(target, 11);
                    } catch (Exception e) {
                        // getMessage() can be null; appending a space turns that into the string
                        // "null " so the log call always gets text.
                        Log.e(ShareDialogFragment.class.getSimpleName(), e.getMessage() + " ");
                    }
                }
                // Runs after every tap, whether the copy path, a started intent or a logged
                // failure.
                dismiss();
            }
        }


        @Override
        public int getItemCount() {
            // Returns the snapshot, not targets.size(), so the row count changes only through
            // refresh.
            return count;
        }

        @Override
        public void onBindViewHolder(ShareViewHolder holder, int position) {
            // Positions index targets directly, so rows appear in the order the task added them.
            ShareTarget target = targets.get(position);
            holder.labelView.setText(target.getLabel());
            holder.iconView.setImageDrawable(target.getIcon());
        }

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, since
            // RecyclerView attaches rows itself.
            return new ShareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.library_intent_share_recycler, parent, false));
        }
    }
}
