/*
 * Drives the chat screen. It loads a conversation page from LocalLifeService and pushes it to the
 * view, and it sends text or picture messages as multipart requests, appending each server reply
 * to the view. Every request is wrapped with retry and a loading indicator and registered through
 * addSubscribe. Picture sending first re-saves the file as a .jpg in the external image directory
 * and records its width and height before uploading. Tapping a picture can open a preview of all
 * pictures in a list, starting at the tapped one.
 */
package com.evmetro.znj.locallife.message;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.photo.choose.FileParam;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IMessageDetailPresenter extends UploadPhotoPresenter implements IMessageDetailContract.Presenter {
  Activity mContext;
  IMessageDetailContract.View contractView;
  LocalLifeService localLifeService;
  /**
   * Reused by the single-picture sendPicMessage overload and cleared on each call.
   */
  List<String> picList = new ArrayList<>();
  private String friendUid;
  private final static String SUFFIX = ".jpg";

  /**
   * Registers itself with the view on construction and takes the service from the shared
   * RetrofitManager.
   */
  public IMessageDetailPresenter(Activity context, IMessageDetailContract.View view) {
    this.mContext = context;
    this.contractView = view;
    this.contractView.setPresenter(this);
    localLifeService = RetrofitManager.getInstance().getLocalLifeService();
  }

  public void setFriendUid(String friendUid) {
    this.friendUid = friendUid;
  }

  @Override
  public void getData() {
    // Loads with no last_msg_id, which onNext below treats as the initial load.
    getIMessageList(friendUid, null);
  }

  @Override
  public void getIMessageList(String friendUid, String last_msg_id) {

    addSubscribe(localLifeService.getIMessageDetail(friendUid, last_msg_id)
        .map(RxUtil.transformerJson())
        .compose(RxUtil.transformerRetryWhen())
        .compose(RxUtil.applyLoadingIndicator(contractView))
        .subscribeWith(new SimpleDisposableObserver<IMsgDetailBean>() {
      @Override
      public void onNext(IMsgDetailBean bean) {
        super.onNext(bean);
        // The last flag tells the view whether this page came from a last_msg_id request (true) or
        // the initial load (false); the title is updated either way.
        if (last_msg_id==null){
          contractView.showContent(bean, false, null ,false);
        }else {
          contractView.showContent(bean, false, null ,true);
        }

        contractView.showTitle(bean.getFriendName());
      }
    }));
  }

  /**
   * Same request as getIMessageList, with no retry, loading indicator or subscription; the caller
   * subscribes.
   */
  private Observable<IMsgDetailBean> getIMessageList1(String friendUid, String last_msg_id) {
    return localLifeService.getIMessageDetail(friendUid, last_msg_id).map(RxUtil.transformerJson());
  }


  @Override
  public void sendTextMessage(String friendUid) {
    String msgContent = contractView.getMessageContent();
    // A missing friend uid returns silently, while an empty message shows a short toast.
    if (TextUtils.isEmpty(friendUid)) {
      return;
    }
    if (TextUtils.isEmpty(msgContent)) {
      ToastUtil.showShortToast("回复内容不能为空");
      return;
    }
    // Type 1 marks a text message; no file name or compressed file is set, so uploadSingleMessage
    // sends no file parts.
    FileParam fileParam = new FileParam();
    fileParam.setFriendUid(friendUid);
    fileParam.setType(1);
    fileParam.setMsgContent(msgContent);
    addSubscribe(uploadSingleMessage(fileParam)
        .compose(RxUtil.transformerRetryWhen())
        .compose(RxUtil.applyLoadingIndicator(contractView))
        .subscribeWith(new SimpleDisposableObserver<JsonCallback<IMsgDetailItemBean>>() {
      @Override
      public void onNext(JsonCallback<IMsgDetailItemBean> bean) {
        super.onNext(bean);
        IMsgDetailItemBean msgDetailItemBean = bean.getData();
        // The server time is turned into a string because formatNewsTime takes createTime and this
        // value as strings.
        String currentTime = bean.getServerTime() + "";
        msgDetailItemBean.setRealTime(TimeUtils.formatNewsTime(
            msgDetailItemBean.getCreateTime(), currentTime, 1));
        contractView.showContent(null, true, msgDetailItemBean,false);
      }
    }));

  }

  @Override
  public void sendPicMessage(String friendUid, List<String> picImgs) {
    if (TextUtils.isEmpty(friendUid) || ListUtils.isEmpty(picImgs)) {
      return;
    }
    // Each path gets its own subscription and request, so the pictures are sent independently of
    // each other.
    for (String path : picImgs) {
      sendSinglePicMsg(friendUid, path);
    }
  }

  public void sendSinglePicMsg(String friendUid, String path) {
    // The steps run in order for the emitted path: the file name must be set before the
    // compression step builds the target File from it, and the type and friend uid are set last,
    // just before upload.
    addSubscribe(Observable.just(path)
        .map(new Function<String, FileParam>() {
          @Override
          public FileParam apply(String s) throws Exception {
            FileParam fileParam = new FileParam();
            fileParam.setOriginalPath(s);
            return fileParam;
          }
        })
        .doOnNext(new Consumer<FileParam>() {
          @Override
          public void accept(FileParam fileParam) throws Exception {
            // The name is Util.generate's result for the original path with ".jpg" appended.
            fileParam.setFileName(Util.generate(fileParam.getOriginalPath()).concat(SUFFIX));
          }
        })
        .doOnNext(new Consumer<FileParam>() {
          @Override
          public void accept(FileParam fileParam) throws Exception {
            // The decoded bitmap's size is recorded before it is saved, and the saved file becomes
            // the upload payload.
            Bitmap bitmap = BitmapUtils.decodeFile(fileParam.getOriginalPath());
            File compressFile = new File(Util.getExternalImgFilesDir(), fileParam.getFileName());

            fileParam.setWidth(bitmap.getWidth());
            fileParam.setHeight(bitmap.getHeight());
            fileParam.setCompressFile(compressFile);
            BitmapUtils.saveBitmap(bitmap, compressFile);
          }
        })
        .doOnNext(new Consumer<FileParam>() {
          @Override
          public void accept(FileParam fileParam) throws Exception {
            fileParam.setType(2);
            fileParam.setFriendUid(friendUid);
          }
        })
        .flatMap(new Function<FileParam, ObservableSource<JsonCallback<IMsgDetailItemBean>>>() {
          @Override
          public ObservableSource<JsonCallback<IMsgDetailItemBean>> apply(FileParam fileParam) throws Exception {
            return uploadSingleMessage(fileParam);
          }
        })
        .compose(RxUtil.transformerRetryWhen())
        .compose(RxUtil.applyLoadingIndicator(contractView))
        .subscribeWith(new SimpleDisposableObserver<JsonCallback<IMsgDetailItemBean>>() {
          @Override
          public void onNext(JsonCallback<IMsgDetailItemBean> bean) {
            super.onNext(bean);
            IMsgDetailItemBean msgDetailItemBean = bean.getData();
            String currentTime = bean.getServerTime() + "";
            // A reply with no data is ignored, so nothing is added to the list.
            if (msgDetailItemBean != null) {
              msgDetailItemBean.setRealTime(TimeUtils.formatNewsTime(
                  msgDetailItemBean.getCreateTime(), currentTime , 1));
              contractView.showContent(null, true, msgDetailItemBean,false);
            }

          }
        }));

  }

  /**
   * Builds the text/plain parts. fileName and msgContent stay null when empty, and the image part
   * named fileData is made only when both a file name and a compressed file exist, so text
   * messages carry just type, friend uid and content.
   */
  public Observable<JsonCallback<IMsgDetailItemBean>> uploadSingleMessage(FileParam fileParam) {
    RequestBody fileName = null;
    MultipartBody.Part fileNamePart = null;
    if (!TextUtils.isEmpty(fileParam.getFileName())) {
      fileName = RequestBody.create(MediaType.parse("text/plain"), fileParam.getFileName());
    }

    RequestBody type = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(fileParam.getType()));
    RequestBody friendUid = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(fileParam.getFriendUid()));

    RequestBody msgContent = null;
    if (!TextUtils.isEmpty(fileParam.getMsgContent())) {
      msgContent = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(fileParam.getMsgContent()));
    }

    if (!TextUtils.isEmpty(fileParam.getFileName()) && fileParam.getCompressFile() != null) {
      RequestBody picFileBody = RequestBody.create(MediaType.parse("image/jpeg"), fileParam.getCompressFile());
      fileNamePart = MultipartBody.Part.createFormData("fileData", fileParam.getFileName(), picFileBody);
    }

    Observable<JsonCallback<IMsgDetailItemBean>> observable

        = localLifeService.sendIMessage(fileName, type, friendUid, msgContent, fileNamePart);


    return observable;
  }

  @Override
  public void sendPicMessage(String friendUid, String picImg) {
    // Observable.just captures the path inside sendSinglePicMsg before this method returns, so
    // clearing the shared list on the next call does not affect earlier sends.
    if (TextUtils.isEmpty(picImg)) {
      return;
    }
    picList.clear();
    picList.add(picImg);
    sendPicMessage(friendUid, picList);
  }

  /**
   * Collects the content of every type-2 item in list order and finds the tapped one: for items
   * [text, picA, picB] with picB tapped, picList is [picA, picB] and position is 1. indexOf
   * returns the first match, so a repeated URL opens at its first occurrence, and an item that is
   * not found leaves position at 0.
   */
  public void jumpToPriview(List<IMsgDetailItemBean> itemList, IMsgDetailItemBean item) {
    if (ListUtils.isEmpty(itemList) || item == null) {
      return;
    }
    int position = 0;
    ArrayList<String> picList = new ArrayList<>();
    for (IMsgDetailItemBean msgItem : itemList) {
      if (msgItem.getType() == 2) {
        String content = msgItem.getContent();
        picList.add(content);
        if (content.equals(item.getContent())) {
          position = picList.indexOf(content);
        }
      }

    }
    NavigationUtil.toPreviewAlbum(mContext, picList, position);
  }
}
