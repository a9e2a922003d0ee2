/*
 * Shows a saved HTML document in a WebView and lets the user mail it, as a PDF plus the HTML file,
 * to a recipient read from JSON. infoEmail fills the static mail fields from a JSON array and
 * writes Document_<orderNumber>.html to the app's external files directory. It then parses that
 * file with iText's HTMLWorker into Document_<orderNumber>.pdf in the same directory. onCreate
 * loads the same HTML file into the WebView, and the send button builds a multi-attachment mail
 * intent from both files. The statics are shared by every instance, so orderNumber must be set
 * before onCreate and the send button, which name the files from it.
 */
package com.welraren.classic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.html.simpleparser.HTMLWorker;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class sendEmail extends Activity implements View.OnClickListener {

    /**
     * Static, so it can be reached without an instance; onDestroy clears it only while it still
     * refers to this activity's own view.
     */
    public static WebView webView;
    /**
     * These fields are set by infoEmail and read by onCreate and sendEmaildApp; a later infoEmail
     * call changes them for an activity that is already open.
     */
    public static String emailTo = "";
    public static String emailSubject = "";
    public static String orderNumber = "";
    public static String emailBody = "";
    ImageButton backEmail;
    Button btnSend;
    /**
     * Set by the page-finished callback to a blank ARGB_8888 bitmap the size of the WebView.
     */
    public static Bitmap bm = null;
    public static int contentHeight;

    /**
     * Raw HTML markup from index 3 of the JSON array, which saveHtmlFile writes to disk as is.
     */
    public static String html = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);

        backEmail = findViewById(R.id.backEmail);
        btnSend = findViewById(R.id.btnSend);
        webView = findViewById(R.id.WebView01);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        backEmail.setOnClickListener(this);
        btnSend.setOnClickListener(this);

         String path = "";
        String local = "";
        String localHTML = "";

        // The same app-specific external directory is used by saveHtmlFile, htmlCodeComeFromFile
        // and sendEmaildApp, so all of them agree on where the files live.
        path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
       // With orderNumber "42" this gives "/Document_42" and then "/Document_42.html"; the leading
       // slash joins it to path.
       local = "/Document_"+orderNumber;
       localHTML = local+".html";

        // The client is set before loadUrl so that its onPageFinished fires for this load.
        this.webView.setWebViewClient(new convertToIMG());

        // Loading is asynchronous; the client's callback runs once the file has rendered.
        webView.loadUrl("file:///" + path + localHTML);

        contentHeight = webView.getContentHeight();
    }

    @Override
    protected void onDestroy() {
        // A newer sendEmail may already hold the field.
        if (webView == findViewById(R.id.WebView01)) webView = null;
        super.onDestroy();
    }

    /**
     * Runs on the UI thread when the page has finished loading. It shows a toast and allocates a
     * bitmap matching the WebView's measured size, but draws nothing into it.
     */
    private class convertToIMG extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String urL){
            super.onPageFinished(view, urL);

            Toast.makeText(getApplicationContext(), "Done! Loading Page", Toast.LENGTH_SHORT).show();

            // Bitmap.createBitmap throws IllegalArgumentException if the measured width or height
            // is 0.
            bm = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        }
    }

        /**
         * Expects a JSON array with at least ten entries and reads indices 3, 6, 7, 8 and 9 as the
         * HTML, recipient, subject, order number and body. If an index is missing, JSONException
         * is printed and both the save and the conversion are skipped. Fields read before the
         * failing index keep their new values.
         */
        public void infoEmail(JSONArray p_struc_emailSend) {
        String PathHolder = Environment.getExternalStorageDirectory().toString();
        String htmlcode = "";
        String local = "";
        local = "/Document_"+orderNumber;
        htmlcode = local+".html";

        try {

            this.html =  p_struc_emailSend.get(3).toString();
            this.emailTo = p_struc_emailSend.get(6).toString();
            this.emailSubject = p_struc_emailSend.get(7).toString();
            this.orderNumber =  p_struc_emailSend.get(8).toString();
            this.emailBody = p_struc_emailSend.get(9).toString();

            // This must come after index 8 sets orderNumber, which names the file, and before
            // htmlCodeComeFromFile reads the file back.
            saveHtmlFile();

            // Passes the full path of the file just written; the PDF is written beside it as
            // Document_<orderNumber>.pdf.
            htmlCodeComeFromFile(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Document_" + orderNumber + ".html");  // direction of html file

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String local2 = "";
        local2 = "/Document_"+orderNumber;

        local2 = local2+".pdf";
        try {

            Document document = new Document(PageSize._11X17);
            PdfWriter.getInstance(document, new FileOutputStream(PathHolder+local2));
            document.open();

            document.add(new Chunk(""));

            document.addCreationDate();

            HTMLWorker htmlWorker = new HTMLWorker(document);
            htmlWorker.resetPageCount();

            document.close();
            System.out.println("Done");

        } catch (Exception e) {
            e.printStackTrace();
        }

}


    /**
     * text is a file path, not HTML: it is added as the first paragraph, then the file is parsed
     * by HTMLWorker. Any exception, such as a missing file or a parse error, is printed and ends
     * the conversion before close.
     */
    public void htmlCodeComeFromFile(String text){

        Document document = new Document();

        String path = "";
        path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
        System.out.println("Hola entro a convertir");

        try {
            PdfWriter.getInstance(document, new FileOutputStream(path + "/Document_"+orderNumber+".pdf"));

            document.open();
            Paragraph paragraph = new Paragraph(text);
            document.add(paragraph);

            List<Element> htmlList;
            // try-with-resources closes the reader even when parsing throws.
            try (FileReader reader = new FileReader(text)) {
                htmlList = HTMLWorker.parseToList(reader, null);
            }
            // Elements are appended in parse order, so the PDF keeps the HTML's order.
            for(int i=0;i<htmlList.size();i++){
                Element element = htmlList.get(i);
                document.add(element);
            }

            document.close();
            System.out.println("Done");

        } catch (Exception e) {
            e.printStackTrace();

            String fail = String.valueOf(e);
            System.out.println("Fail: " + fail );
        }
    }

    /**
     * Overwrites Document_<orderNumber>.html with html's bytes in the platform default charset.
     * Errors are printed, not thrown, so the caller continues even if nothing was written.
     */
    private void saveHtmlFile(){

            String PathHolder = getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
            String  htmlcode = "";
            String local = "";
            local = "Document_"+orderNumber;
            htmlcode = local+".html";

            File testHTML = new File(PathHolder, htmlcode);

            try (FileOutputStream outputStream = new FileOutputStream(testHTML)) {
                outputStream.write(html.getBytes());
                outputStream.close();
                System.out.println("File Save : " + testHTML.getPath());

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    private void createIMG(){

        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        int iHeight = bm.getHeight();
        canvas.drawBitmap(bm, 0.0f, iHeight, paint);
        webView.draw(canvas);


        if(bm != null){
            try{
                String PathHolder = Environment.getExternalStorageDirectory().toString();
                String nameImg = "Document_"+orderNumber+".jpeg";
                File testImage = new File(PathHolder, nameImg);
                OutputStream stream = new FileOutputStream(testImage);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                stream.flush();
                stream.close();
                bm.recycle();

            }catch(Exception e){
                e.printStackTrace();
            }
        }

        convertToPDF();
    }



    private void convertToPDF(){

        Document document = new Document();

        String PathHolder = "";
        PathHolder = getApplicationContext().getExternalFilesDir(null).getAbsolutePath();

        try
        {
            PdfWriter.getInstance(document, new FileOutputStream( PathHolder+"/Document_"+orderNumber+".pdf"));
        }
        catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        document.open();


        try {
            document.add(new Chunk(""));
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // Inserting Image in PDF
        Image image = null;
        try {
            image = Image.getInstance(PathHolder + "/Document_"+orderNumber+".jpeg");
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        float scaler = ((document.getPageSize().getWidth() - document.leftMargin()
                - document.rightMargin() - 0) / image.getWidth()) * 100; // 0 means no indentation
        image.scalePercent(scaler);
        image.setAlignment(Image.ALIGN_CENTER | Image.ALIGN_TOP);


        try {
            document.add(image);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        document.close();
    }

    /**
     * Attaches the PDF and HTML for the current orderNumber and opens a chooser for a
     * send-multiple intent carrying recipient, subject and body. Neither file is checked to exist
     * first.
     */
    private void sendEmaildApp(){

        ArrayList<Uri> uris = new ArrayList<Uri>();

        String PathHolder = "";

        PathHolder = getApplicationContext().getExternalFilesDir(null).getAbsolutePath();

        String nameImg = "Document_"+orderNumber+".pdf";
        String htmlcode = "Document_"+orderNumber+".html";

        File fileWithinMyDir = new File(PathHolder, nameImg);

        File fileWithinMyDir2 = new File(PathHolder, htmlcode);

        Uri u = null;
        Uri u2 = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // the authority is the package name plus ".provider", as set for the provider in AndroidManifest.xml
             u = FileProvider.getUriForFile(
                    this,
                    getApplicationContext()
                            .getPackageName() + ".provider", fileWithinMyDir);

            u2 = FileProvider.getUriForFile(
                    this,
                    getApplicationContext()
                            .getPackageName() + ".provider", fileWithinMyDir2);


        } else {
             u = Uri.fromFile(fileWithinMyDir);
             u2 = Uri.fromFile(fileWithinMyDir2);

        }

        // Attachment order is PDF first, then HTML.
        uris.add(u);
        uris.add(u2);

        Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        sendIntent.setType("vnd.android.cursor.dir/email");   //  Only Emails app

        // EXTRA_EMAIL takes a String array, so the single recipient is wrapped in one.
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, emailBody);

        // startActivity returns at once, so the finish() call in onClick closes this screen while
        // the chooser is still open.
        startActivity(Intent.createChooser(sendIntent, "Send email..."));

    }


    @Override
    public void onClick(View v) {

        // The send button sends and then closes the screen; the back button only closes it.
        switch (v.getId()){
            case R.id.btnSend:
                sendEmaildApp();
                finish();

                break;
            case R.id.backEmail:
                finish();
                break;


        }

    }
}
