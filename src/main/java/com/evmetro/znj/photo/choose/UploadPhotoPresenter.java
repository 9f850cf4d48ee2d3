/*
 * Turns a list of local image paths into one comma-separated string of server ids. Each path is
 * decoded with a 1280 limit, turned upright from its EXIF orientation and saved under a hashed
 * .jpg name. That file is then sent as a multipart upload, whose reply yields an id. Uploads run
 * one at a time in list order, and the ids are joined once all have finished. Any failure in
 * decoding, saving or uploading ends the stream with that error, and no partial string is
 * produced.
 */
package com.evmetro.znj.photo.choose;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 需要上传图片的 Presenter: 压缩选中的图片, 逐张上传, 得到逗号分隔的图片 id
 */
public class UploadPhotoPresenter extends BaseForumPresenter {

    /**
     * Content types for the plain form fields and for the image part.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain");
    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    /**
     * 压缩后图片的最大边长
     */
    private static final int MAX_SIZE = 1280;

    /**
     * @param paths 本地图片路径
     * @param type  上传的业务类型(接口 common/upload 的 type)
     * @return 图片 id, 逗号分隔; 没有图片时为 "-1"
     */
    protected Observable<String> compressAndUpload(List<String> paths, final int type) {
        // With no paths the result is "-1" at once, and nothing is uploaded.
        if (ListUtils.isEmpty(paths)) {
            return Observable.just("-1");
        }
        return Observable.fromIterable(paths)
                .map(new Function<String, FileParam>() {
                    @Override
                    public FileParam apply(String path) throws Exception {
                        return compress(path);
                    }
                })
                .concatMap(new Function<FileParam, ObservableSource<ImageInfo>>() {
                    @Override
                    public ObservableSource<ImageInfo> apply(FileParam fileParam) throws Exception {
                        return upload(fileParam, type);
                    }
                })
                .map(new Function<ImageInfo, String>() {
                    @Override
                    public String apply(ImageInfo imageInfo) throws Exception {
                        return String.valueOf(imageInfo.getId());
                    }
                })
                .toList()
                .toObservable()
                .map(new Function<List<String>, String>() {
                    @Override
                    public String apply(List<String> ids) throws Exception {
                        // Example: ids 12, 7 and 30 join to "12,7,30"; a single id gives "12" with
                        // no comma.
                        StringBuilder builder = new StringBuilder();
                        for (String id : ids) {
                            if (builder.length() > 0) {
                                builder.append(',');
                            }
                            builder.append(id);
                        }
                        return builder.toString();
                    }
                });
    }

    private FileParam compress(String path) throws Exception {
        Context context = ZNJApplication.getInstance().getContext();
        FileParam fileParam = new FileParam();
        fileParam.setOriginalPath(path);
        // Hashing the path together with the current time gives each call a new name, unless two
        // calls for one path fall in the same millisecond.
        fileParam.setFileName(Tool.md5(path + System.currentTimeMillis()).concat(".jpg"));
        Bitmap bitmap = BitmapUtils.decodeFile(path, true, MAX_SIZE, MAX_SIZE);
        //按照片的 EXIF 方向转正(相机竖拍的照片像素是横的)
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        // Only the three plain rotations are mapped; any other value, mirrored ones included,
        // leaves the angle at 0.
        matrix.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
        // This builds a rotated copy. For 90 or 270 degrees the sides swap, so 1280x960 becomes
        // 960x1280, and those sizes are recorded below.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File compressFile = new File(StorageUtils.getExternalImgFilesDir(context), fileParam.getFileName());
        fileParam.setWidth(bitmap.getWidth());
        fileParam.setHeight(bitmap.getHeight());
        // Saved after the size is recorded; the byte length sent with the upload is read from this
        // file.
        BitmapUtils.saveBitmap(bitmap, compressFile);
        fileParam.setCompressFile(compressFile);
        return fileParam;
    }

    private Observable<ImageInfo> upload(FileParam fileParam, int type) {
        File file = fileParam.getCompressFile();
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileData", fileParam.getFileName(),
                RequestBody.create(JPEG, file));
        // The text parts go in this order: file name, business type, width, height and byte
        // length, followed by the image part named fileData. The JSON reply is mapped to
        // ImageInfo.
        return RetrofitManager.getInstance().getFMService().uploadRecord(
                RequestBody.create(TEXT, fileParam.getFileName()),
                RequestBody.create(TEXT, String.valueOf(type)),
                RequestBody.create(TEXT, String.valueOf(fileParam.getWidth())),
                RequestBody.create(TEXT, String.valueOf(fileParam.getHeight())),
                RequestBody.create(TEXT, String.valueOf(file.length())),
                part)
                .map(RxUtil.<ImageInfo>transformerJson());
    }
}
