// Stand-in for OkGo 3.x: a POST sent as a form, or as multipart when files are added.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        RequestBody body;
        // Multipart is chosen only when files are present; OkGo can also force multipart with
        // isMultipart(true).
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
                File file = e.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            body = multipart.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
