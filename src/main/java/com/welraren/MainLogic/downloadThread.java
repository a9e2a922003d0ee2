/*
 * Downloads one catalog file over HTTP as a Runnable and reports back through a Handler. run picks
 * an image path when the name contains jpg, jpeg or png. That path decodes a Bitmap, rewrites it
 * as PNG into the target file, records it in AppMgr and writes a thumbnail. Other files are
 * streamed to disk only when the target does not yet exist. Both paths bump the shared
 * AppMgr.filesDownloaded counter under a lock on AppMgr.class and report to SynchronizeActivity
 * before run posts a completion message.
 */
package com.welraren.MainLogic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.welraren.classic.AppMgr;
import com.welraren.classic.newSync.SynchronizeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class downloadThread implements Runnable
{

	public static final String TAG = "LongThread";
	
	Handler handler;

	String imageUrl;
	
	String imageName;
	
	/**
	 * Used as the Message what code and compared against the catalog size in sendMessage.
	 */
	int threadNo;
	
	/**
	 * Destination for the downloaded content; the thumbnail goes elsewhere.
	 */
	File file;

	int fileId;

	int cItemId;

	public downloadThread(){
	}

	public downloadThread(int threadNo, String imageUrl, Handler handler, String imgName, File file, int fileId, int catalogItemId) {
		this.threadNo = threadNo;
		this.handler = handler;
		this.imageUrl = imageUrl;
		this.imageName = imgName;
		this.file = file;
		this.fileId = fileId;
		this.cItemId = catalogItemId;
	}

	@Override
	public void run() {
		// Plain case-insensitive substring test, so a name such as "notes.jpgx" also takes the
		// image path.
		boolean isImage = imageName.toLowerCase().contains("jpg") || imageName.toLowerCase().contains("jpeg") || imageName.toLowerCase().contains("png");
		if(isImage){
			getBitmap(imageUrl, imageName,fileId);
		}else{		
			   getFile(imageUrl, imageName);
		}
		sendMessage(threadNo, "Thread Completed");
	}
	
	public void sendMessage(int threadNo, String msgInfo){
		Message msg = handler.obtainMessage(threadNo, msgInfo);
		// With 50 catalog files, every thread numbered 40 or above calls finishedSyncCatalog, so
		// it can run more than once.
		if(threadNo >= AppMgr._catalogFiles.size()-10){
			SynchronizeActivity.finishedSyncCatalog();
		}
		msg.sendToTarget();
	}
	
	private void getFile(String fileURL, String fileName){
		boolean isError = false;
		try {
			URL url = new URL(fileURL);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setConnectTimeout(10000);
			connection.connect();
			int responseCode = connection.getResponseCode();
			if(responseCode != 200){
				// any code other than 200 counts as an error here
				isError = true;
				System.out.println("ERROR Downloading file  "+fileName);
			}else{
				// an already existing file is left untouched
				try(InputStream is = connection.getInputStream();
					OutputStream os = !file.exists() ? new FileOutputStream(file) : null){
					if(os != null) {
						byte[] buffer = new byte[4096];
						int read;
						while ((read = is.read(buffer)) != -1) {
							os.write(buffer, 0, read);
						}
						os.flush();
					}
				}catch (Exception e) {
					e.printStackTrace();
					isError = true;
				}

			}
		}catch (SocketTimeoutException e) {
			isError = true;e.printStackTrace();
		}catch (IOException e) {
			isError = true;e.printStackTrace();
		}
		if(!isError){
			// Non-image rows are updated with item id 0 and false, unlike images, which pass
			// cItemId and true.
			AppMgr.getInstance().updateFileRowWithId(fileId, fileName, 0, false);
		}
		// Incremented on failure too, so the counter tracks attempts rather than successes.
		synchronized (AppMgr.class) {
			++AppMgr.filesDownloaded;
		}
		SynchronizeActivity.updateStatus(fileName, isError);
	}
	
	private Bitmap getBitmap(String imgURL, String imgName, int fileId){
		Bitmap bitmap = null;
		boolean isError = false;
		int responseCode = 0;
		String errMsg = "";
		try {
			URL url = new URL(imgURL);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.setConnectTimeout(10000);
			connection.connect();
			responseCode = connection.getResponseCode();
			try (InputStream in = connection.getInputStream()) {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				connection.disconnect();
			}
		}catch (SocketTimeoutException e) {
			isError = true;
			errMsg = e.getMessage();
		}catch (IOException e) {
			e.printStackTrace();
			errMsg = e.getMessage();
			isError = true;
		}
		// Marks an error for a non-200 code, which includes 0 when no response was read. It also
		// marks one when an exception set errMsg, since errMsg stays empty only if no exception
		// occurred, and a null exception message counts too.
		if(responseCode != 200 || errMsg == null || errMsg.length() != 0){
			isError = true;
			System.out.println("ERROR Downloading image  "+imgName+"  "+errMsg);
		}else{
			// A null bitmap from a 200 response is counted in filesDownloaded and is reported
			// as an error.
			if(bitmap != null){
				boolean error = false;
				try {
					FileOutputStream fOut = new FileOutputStream(file);
					// PNG is lossless, so the quality value 80 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 80, fOut);
					fOut.flush();
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
					error = true;
				}
				if(!error){
					AppMgr.getInstance().updateFileRowWithId(fileId, imgName, cItemId, true);
					// resizeAndSave recycles the bitmap it is given, so the Bitmap returned below
					// has been recycled whenever a thumbnail was written.
					generateThumbForBitMap(bitmap, file);
				}
			}else{
				isError = true;
			}
			
		}
		// Counted whether or not the download failed.
		synchronized (AppMgr.class) {
			++AppMgr.filesDownloaded;
		}
		SynchronizeActivity.updateStatus(imgName, isError);
		return bitmap;
	}
	
	private void generateThumbForBitMap(Bitmap bitmap, File whichFile){
		String NAME = whichFile.getName();
		String lowerCaseNAME = NAME.toLowerCase();
		if(lowerCaseNAME.contains(".jpg") || lowerCaseNAME.contains(".jpeg") || lowerCaseNAME.contains(".png")){
			// Skips files that are already thumbnails.
			if(!lowerCaseNAME.contains("_th.")){
				// Every dot is replaced: "shoe.png" becomes "shoe_th.png", but "a.b.png" becomes
				// "a_th.b_th.png".
				String filename = NAME.replace(".", "_th.");
				resizeAndSave(bitmap, 400, 400, AppMgr.documentDir.concat(filename));
			}
		}
	}
	
	

	private static void resizeAndSave(Bitmap bitmap, int desWidth, int desHeight, String destPath) {
		Bitmap newBit = resizeKeepAspect(bitmap, desWidth, desHeight);
		File file = new File(destPath);
		if(file.exists()) file.delete();
		try {
			try (FileOutputStream out = new FileOutputStream(file)) {
				newBit.compress(Bitmap.CompressFormat.PNG, 80, out);
				out.flush();
			}
			// Bitmaps are recycled only after a successful write; an exception skips both calls.
			bitmap.recycle();
			newBit.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Bitmap resizeKeepAspect(Bitmap bitmap, int desWidth, int desHeight) {
		if(desHeight <= 0 || desWidth <= 0) return bitmap;
    	int finalHeight, finalWidth;
	    float originalWidthToHeightRatio = 1.0f * bitmap.getWidth() / bitmap.getHeight();
	    float maxWidthToHeightRatio = 1.0f * desWidth / desHeight;
	    // A 1200x800 image has a ratio of 1.5 against the box's 1.0, so the width is fixed at 400
	    // and the height becomes 266. A 600x900 image (0.667) gets height 400 and width 266.
	    // Smaller images are scaled up to fill the box.
	    if (maxWidthToHeightRatio > originalWidthToHeightRatio) {
	        finalHeight = desHeight;
	        finalWidth = (int) (finalHeight * originalWidthToHeightRatio);
	    } else {
	        finalWidth = desWidth;
	        finalHeight = (int) (finalWidth / originalWidthToHeightRatio);
	    }
		return Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
	}

}
