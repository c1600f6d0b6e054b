/*
 * Shows a backend PDF in a PDFView and, for online forms, lets the user download or print it.
 * onCreate reads the online-form flag, registers for download-complete broadcasts and binds the
 * views. bindViews reads the id and title extras, shows progress and fetches the file on a
 * one-shot background executor. The fetched stream is posted back to the main thread, where
 * displayPdf either loads it or just dismisses progress. Print and download both go through the
 * system DownloadManager after a permission check. printRequested, set by the tapped button,
 * decides whether the finished file goes to PrintManager or only triggers a toast.
 */
package com.belriren.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.belriren.R;
import com.belriren.vollysupport.VolleyRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.BaseActivity;
import app.common.AppConstants;
import app.dialog.ProgressBarDialog;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import app.permission.PermissionHelper;
import printing.PdfPrintAdapter;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

public class PDFViewerActivity extends BaseActivity {
    private String pdfId = "";
    private String pdfTitle = "";
    private Activity host;
    private PDFView pdfView;
    /**
     * Set from the onlineFormKey extra in onCreate before bindViews reads it. Only when it is true
     * are the print and download buttons shown and wired.
     */
    private Boolean showActions = false;
    /**
     * Written on the executor thread and read on the main thread in the posted displayPdf. It
     * stays null when the server does not answer 200 or the connection fails.
     */
    InputStream pdfStream;
    private ProgressBarDialog progressDialog;
    private DownloadManager downloadManager = null;
    /**
     * Stays -1 until the first enqueue. Each enqueue overwrites it, so only the most recent
     * download is checked on completion.
     */
    private long downloadId = -1;
    /**
     * True when the download was started from print, false when started from download.
     * checkDownloadStatus reads it once the file is saved.
     */
    private Boolean printRequested = false;

    // Dismiss dialog.
    private void dismissProgress() {
        // Skips dismissal while the activity is finishing, as well as when the dialog is missing
        // or already hidden.
        if (!host.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * When PermissionHelper reports that it started a permission request, the download waits for
     * onRequestPermissionsResult. Otherwise it starts at once using the stored title.
     */
    private void ensureStorageAndDownload(String pdfPath){
       boolean isPermissionRequested = PermissionHelper.getInstance().requestPermissionCodes(this,new int[]{109}, 130);
        if(!isPermissionRequested)
            downloadPdf(pdfPath,this.pdfTitle);
    }

    private void downloadPdf(String pdfPath,String fileName){
        // Any earlier copy at the destination path, Downloads/portal/<title>.pdf, is removed
        // before a new download is enqueued to that same path.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"portal/"+fileName+".pdf");
        if(file.exists()){
            try{
                file.delete();
            }catch(Exception e){e.printStackTrace();}
        }
        file.getPath();

        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }


        // The id is appended to the download URL exactly as given, without encoding.
        Uri uri = Uri.parse("https://app.portal.example/api/file/download.json?id="+pdfPath);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false) // Disallow over roaming
                .setTitle(fileName+".pdf") // Title of the Download Notification
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"portal/"+fileName+".pdf");

        // The id returned by enqueue is what checkDownloadStatus later queries.
        downloadId = downloadManager.enqueue(request);
    }

    // Initialize UI components.
    private void bindViews(){
        ImageView backView = (ImageView) findViewById(R.id.img_back);
        this.pdfView = (PDFView) findViewById(R.id.pdfView);
        TextView headerTitleView = findViewById(R.id.txt_header_title);
        // Either extra may be absent, leaving pdfId or pdfTitle null, hence the null checks that
        // follow.
        if(this.getIntent() != null){
            this.pdfId = this.getIntent().getStringExtra(AppConstants.pdfPathKey);
            this.pdfTitle = this.getIntent().getStringExtra(AppConstants.pdfNameKey);
            if(this.pdfTitle != null && !this.pdfTitle.isEmpty())
                headerTitleView.setText(this.pdfTitle);
        }

        // The fetch only starts when an id is present. The dialog created in onCreate is shown
        // first, and displayPdf or the viewer callbacks dismiss it.
        if(this.pdfId != null && !this.pdfId.isEmpty()){
            showProgress();
            String pdfUrl = "https://app.portal.example/api/file/download.json?id="+this.pdfId;
            this.loadPdf(pdfUrl);
        }

        if(Boolean.TRUE.equals(showActions)){
            ImageView imgPrint = (ImageView) findViewById(R.id.img_print);
            imgPrint.setVisibility(View.VISIBLE);
            imgPrint.setOnClickListener(this::onPrintClicked);

            ImageView imgDownload = (ImageView) findViewById(R.id.img_download);
            imgDownload.setVisibility(View.VISIBLE);
            imgDownload.setOnClickListener(this::onDownloadClicked);
        }

        backView.setOnClickListener(this::onBackClicked);
    }

    /**
     * Delegates to the activity's own back handling and plays the slide-out animation.
     */
    private void onBackClicked(View view){
        host.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Print and download take the same path; only the printRequested flag differs.
     */
    private void onPrintClicked(View view){
        this.printRequested = true;
        this.ensureStorageAndDownload(this.pdfId);
    }

    private void onDownloadClicked(View view){
        this.printRequested = false;
        this.ensureStorageAndDownload(this.pdfId);
    }

    // Dismiss progress when the viewer reports a page.
    private void onLoadProgress(int page){
        dismissProgress();
    }

    // Handle errors that occur during loading.
    private void onLoadError(Throwable error){
        dismissProgress();
    }

    // Display PDF file.
    private void displayPdf(){
        // A null stream means the fetch failed or returned a non-200 code. In that case only the
        // progress dialog is closed and the viewer stays empty.
        if(pdfStream != null){
            pdfView.fromStream(pdfStream)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .autoSpacing(false)
                    .enableDoubletap(true)
                    .onLoad((currentPage) -> {
                        onLoadProgress(currentPage);
                    })
                    .onError(this::onLoadError)
                    .spacing(10)
                    .nightMode(false)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .load();
        }else{
            dismissProgress();
        }
    }

    // Fetch PDF file stream.
    private void fetchPdfStream(String pdfUrl){
        // Runs on the executor thread started by loadPdf.
        BufferedInputStream bis = null;
        try {
            // Pointed at the backend.url server when it is set, like the app's Volley requests.
            URL url = new URL(VolleyRequest.rewriteUrl(pdfUrl));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int responseCode = connection.getResponseCode();
            // Any other status leaves bis null, so displayPdf takes its empty path.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                bis = new BufferedInputStream(connection.getInputStream());
            }
        } catch (IOException e) {
            // On an IOException the display is still posted, but pdfStream is left unchanged,
            // which is null on a first load.
            new Handler(Looper.getMainLooper()).post(this::displayPdf);
            return;
        }
        pdfStream = bis;

        // Posted to the main Looper because PDFView and the dialog are touched there.
        new Handler(Looper.getMainLooper()).post(this::displayPdf);
    }

    /**
     * Looks up downloadId in DownloadManager and acts only on a successful status. Any other
     * status just closes the cursor.
     */
    private void checkDownloadStatus(){
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cur = downloadManager.query(query);
        if (cur == null) {
            Toast.makeText(this, "Download is nowhere in sight", Toast.LENGTH_LONG).show();
        }else{
            if(cur.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == cur.getInt(cur.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                try {
                    String encodedPath = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    String decodedPath = URLDecoder.decode(encodedPath, "UTF-8");
                    String pdfPath = decodedPath.replace("file://", "").replace("content://", "");
                    // Prints only when print was requested, the API level is at least KitKat, and
                    // the activity is not finishing. Otherwise it shows a toast.
                    if (Boolean.TRUE.equals(this.printRequested) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isFinishing()) {
                        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
                        PdfPrintAdapter pda = new PdfPrintAdapter(PDFViewerActivity.this, pdfPath);
                        printManager.print(this.pdfTitle, pda, new PrintAttributes.Builder().build());
                    }else{
                        Toast.makeText(this, "Download completed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            cur.close();
        }

    }


    /**
     * Only shows an existing dialog; it never creates one.
     */
    private void showProgress(){
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pdf_viewer);
        this.host = this;
        // Created here so showProgress in bindViews has a dialog to show.
        this.progressDialog = new ProgressBarDialog(host);
        this.progressDialog.setCanceledOnTouchOutside(false);

        if(getIntent()!=null)
            showActions=getIntent().getBooleanExtra(AppConstants.onlineFormKey,false);

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The receiver field is initialized when the activity is constructed, so it is non-null
        // here, before bindViews runs.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        bindViews();
    }

    /**
     * The intent's own download id is ignored; checkDownloadStatus always looks up downloadId.
     */
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(progressDialog != null && progressDialog.isShowing() && !host.isFinishing()){
                progressDialog.dismiss();
            }
            checkDownloadStatus();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(downloadCompleteReceiver != null){
            unregisterReceiver(downloadCompleteReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. If it was granted, the download starts with the stored
        // id and title; if it was denied, nothing happens.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            downloadPdf(this.pdfId,this.pdfTitle);
    }

    /**
     * Uses a new single-thread executor per call. shutdown still lets the submitted fetch run to
     * completion, after which the thread ends.
     */
    public void loadPdf(String pdfPath){
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(()-> fetchPdfStream(pdfPath));
        executorService.shutdown();
    }
}
