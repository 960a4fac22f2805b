/*
 * Static helpers for network responses: setting an ANError's code and detail, locating cache
 * files, guessing MIME types, decoding bodies into bitmaps, streaming bodies to disk and posting
 * progress. decodeBitmap delegates to decodeBitmapWithOptions, which reads the whole body. When a
 * maximum size is given, it measures the image and computes a target per axis with
 * calculateTargetSize. It then picks a power-of-two sample size with calculateInSampleSize,
 * decodes, and scales down once more if the result is still too large.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.androidnetworking.error.ANError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class ResponseHelper {

    public static File getCacheFile(Context ctx, String fileName) {
        return new File(ctx.getCacheDir(), fileName);
    }

    /**
     * Mutates and returns the same ANError with code 0 and detail "parseError", so it can be used
     * inline.
     */
    public static ANError applyParseError(ANError error) {
        error.setErrorCode(0);
        error.setErrorDetail("parseError");
        return error;
    }

    public static ANError applyServerError(ANError anError, AdRequest request, int serverErrorCode) {
        // The request is notified before the code and detail are set, so anything that reads them
        // during notifyError still sees the previous values.
        request.notifyError(anError);
        anError.setErrorCode(serverErrorCode);
        anError.setErrorDetail("responseFromServerError");
        return anError;
    }

    /**
     * Connection failures also carry code 0, like parse errors; only the detail string tells them
     * apart.
     */
    public static ANError applyConnectionError(ANError anError) {
        anError.setErrorDetail("connectionError");
        anError.setErrorCode(0);
        return anError;
    }

    public static DiskCacheRequest createCacheRequest(Context ctx, int timeout, String fileName) {
        return new DiskCacheRequest(getCacheFile(ctx, fileName), timeout);
    }

    public static String getMimeType(String path) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(path);

        // The lookup goes by file extension through the JDK's file name map; an unknown extension
        // falls back to application/octet-stream.
        if (null == type) {
            type = "application/octet-stream";
        }
        return type;
    }

    public static AdResponse<Bitmap> decodeBitmap(HttpResponse response, int maxWidth, int maxHeight, Bitmap.Config decodeConfig, ImageView.ScaleType scaleType) {
        return decodeBitmapWithOptions(response, maxWidth, maxHeight, decodeConfig, new BitmapFactory.Options(), scaleType);
    }

    public static AdResponse<Bitmap> decodeBitmapWithOptions(HttpResponse response, int maxWidth, int maxHeight, Bitmap.Config decodeConfig, BitmapFactory.Options decodeOptions, ImageView.ScaleType scaleType) {
        Bitmap bitmap = null;
        byte[] bytes = new byte[0];
        // The whole body is read into memory. An IOException is only printed, and decoding then
        // runs on the empty array.
        try {
            bytes = HttpSource
                    .of(response.getBody().getSource())
                    .readBytes();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int actualWidth;
        int actualHeight;
        if (maxWidth == 0 && maxHeight == 0) {
            // With no size limits, the image is decoded at its natural size with the requested
            // config.
            decodeOptions.inPreferredConfig = decodeConfig;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
        } else {
            // If we have to resize this image, first get the natural bounds.
            decodeOptions.inJustDecodeBounds = true;
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
            actualWidth = decodeOptions.outWidth;
            actualHeight = decodeOptions.outHeight;

            // Then compute the dimensions we would ideally like to decode to.
            int desiredWidth = calculateTargetSize(
                    maxWidth,
                    maxHeight,
                    actualWidth,
                    actualHeight,
                    scaleType);
            // Calls the same function with primary and secondary swapped, so one routine handles
            // both axes.
            int desiredHeight = calculateTargetSize(
                    maxHeight,
                    maxWidth,
                    actualHeight,
                    actualWidth,
                    scaleType);

            // Decode to the nearest power of two scaling factor.
            decodeOptions.inJustDecodeBounds = false;
            // Sampling shrinks only by powers of two and can leave the bitmap larger than desired;
            // the scaling step below corrects that.
            decodeOptions.inSampleSize =
                    calculateInSampleSize(
                            actualWidth,
                            actualHeight,
                            desiredWidth,
                            desiredHeight);

            Bitmap tempBitmap =
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);

            // If necessary, scale down to the maximal acceptable size.
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth ||
                    tempBitmap.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(
                        tempBitmap,
                        desiredWidth,
                        desiredHeight,
                        true);
                // The sampled intermediate bitmap is recycled once the scaled copy exists; when no
                // scaling is needed it is returned as it is.
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }
        // Any null decode, whether from bad or empty data, becomes a parse error built from the
        // response.
        if (bitmap == null) {
            ANError anError = new ANError(response);
            applyParseError(anError);
            return AdResponse.error(anError);
        } else {
            return AdResponse.success(bitmap);
        }
    }

    /**
     * Returns the size for the primary axis. Example with a 200x200 maximum and a 400x100 image,
     * under a scale type other than FIT_XY or CENTER_CROP: the width call gets ratio 0.25, and
     * 200*0.25=50 is not above 200, so it returns 200. The height call gets ratio 4, and 200*4=800
     * is above 200, so it returns 200/4=50, giving 200x50 inside the box. With CENTER_CROP the
     * width call returns 200/0.25=800 and the height call returns 200, giving 800x200, which
     * covers the box.
     */
    public static int calculateTargetSize(int requestedPrimaryDimension, int requestedSecondaryDimension, int actualPrimaryDimension, int actualSecondaryDimension, ImageView.ScaleType scaleType) {
        // If no dominant value at all, just return the actual.
        if ((0 == requestedPrimaryDimension) && (0 == requestedSecondaryDimension))
            return actualPrimaryDimension;

        // FIT_XY uses the requested dimension as is, or the actual one if none was requested.
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (0 == requestedPrimaryDimension)
                return actualPrimaryDimension;
            return requestedPrimaryDimension;
        }

        // Only the secondary dimension was requested: scale the primary by the same ratio.
        if (0 == requestedPrimaryDimension) {
            // Example: width requested as 0, height as 100, image 400x200: the ratio is 0.5, so
            // the width is 200.
            double ratio = (double) requestedSecondaryDimension / (double) actualSecondaryDimension;
            return (int) (actualPrimaryDimension * ratio);
        }

        // Only the primary dimension was requested: use it.
        if (0 == requestedSecondaryDimension) {
            return requestedPrimaryDimension;
        }

        // Aspect ratio of the actual image.
        double ratio = (double) actualSecondaryDimension / (double) actualPrimaryDimension;

        // CENTER_CROP covers the requested bounds, other scale types fit inside them.
        if (scaleType == ImageView.ScaleType.CENTER_CROP && ((double) requestedPrimaryDimension * ratio) < requestedSecondaryDimension)
            return (int) (requestedSecondaryDimension / ratio);

        if (scaleType != ImageView.ScaleType.CENTER_CROP && ((double) requestedPrimaryDimension * ratio) > requestedSecondaryDimension)
            return (int) (requestedSecondaryDimension / ratio);

        return requestedPrimaryDimension;
    }

    /**
     * Uses the smaller of the two ratios so neither axis drops below its desired size, then
     * doubles n while 2n still fits. Example: 4000x3000 to 800x800 gives ratios 5 and 3.75, so n
     * goes from 1 to 2 and stops because 4 exceeds 3.75.
     */
    public static int calculateInSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double wr = (double) actualWidth / (double) desiredWidth;
        double hr = (double) actualHeight / (double) desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        while ((n * 2) <= ratio)
            n *= 2;

        return (int) n;
    }

    /**
     * Creates the destination directory if it is missing, then copies the body stream in 2048-byte
     * chunks, replacing any existing file of that name. A failure while copying propagates to the
     * caller after both streams are closed in finally; failures while closing are only printed.
     */
    public static void downloadToFile(HttpResponse response, String destinationDir, String destinationFileName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int actualBytes;
        FileOutputStream fos = null;
        try {
            is = response.getBody().getStream();
            File destinationFile = new File(destinationDir);

            if (!destinationFile.exists())
                destinationFile.mkdirs();

            destinationFile = new File(destinationDir, destinationFileName);
            fos = new FileOutputStream(destinationFile);
            while ((actualBytes = is.read(buf)) != -1) {
                fos.write(buf, 0, actualBytes);
            }
            fos.flush();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void postProgress(ProgressListener listener, long bytesTransferred, long totalSize,
                             long speedInKB, boolean isFinished) {
        // The listener runs on the main-thread executor reached through AppExecutors. The null
        // check sits inside the task, so a null listener still schedules an empty task.
        AppExecutors.getInstance().networkIO().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(bytesTransferred, totalSize, speedInKB, isFinished);
                }
            }
        });
    }

}
