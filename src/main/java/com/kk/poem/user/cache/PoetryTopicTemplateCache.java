/*
 * Holds a process-wide list of topic templates fetched from the server, with the bundled asset
 * "poetry_template.json" as the fallback. updateTemplate starts the request. A map step swaps a
 * missing or empty template list for the asset's contents, and the subscriber then copies the
 * result into the shared list. Until a request finishes, and when both sources fail,
 * getTemplateList returns an empty list.
 */
package com.kk.poem.user.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.TopicTemplateResp;
import com.kk.poem.utils.TimeUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PoetryTopicTemplateCache {
    /**
     * getTemplateList returns this same list object, so a caller holding it sees its contents
     * replaced when a later update finishes.
     */
    private static List<TopicTemplateResp.TopicTemplate> mList = new ArrayList<>();

    public static List<TopicTemplateResp.TopicTemplate> getTemplateList(){
        return mList;
    }

    public static void updateTemplate(final Context context){
        ApiClient.getInstance(context)
                .create(ApiService.class)
                .getTopicTemplates()
                .map(new Function<ConvertBasicBean<TopicTemplateResp>,
                        ConvertBasicBean<TopicTemplateResp>>() {
                    @Override
                    public ConvertBasicBean<TopicTemplateResp> apply(@NonNull ConvertBasicBean<TopicTemplateResp> bean) throws Exception {
                        // The fallback is used when data, its templates, or the template list is
                        // missing or empty; a response that has templates passes through
                        // unchanged.
                        if (bean.getData() == null
                                || bean.getData().getTemplates() == null
                                || bean.getData().getTemplates().isEmpty()) {
                            //返回保底数据
                            String json = TimeUtil.readAssetText(context, "poetry_template.json");
                            Type type = new TypeToken<ConvertBasicBean<TopicTemplateResp>>(){}.getType();
                            try {
                                // If the asset text cannot be parsed, the server's own bean is
                                // returned unchanged.
                                return new Gson().fromJson(json, type);
                            }catch (Exception e){
                                e.printStackTrace();
                                return bean;
                            }
                        }
                        return bean;
                    }
                })
                .compose(RxUtil.<ConvertBasicBean<TopicTemplateResp>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<TopicTemplateResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<TopicTemplateResp> respConvertBasicBean) throws Exception {
                        // The list is replaced only when success() holds, so a failed response
                        // keeps the previous templates; the check applies to the asset bean too
                        // when it has replaced the server's.
                        if (respConvertBasicBean.success()){
                            mList.clear();
                            mList.addAll(respConvertBasicBean.getData().getTemplates());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a request error, the list is filled straight from the asset without a
                        // success() check.
                        String json = TimeUtil.readAssetText(context, "poetry_template.json");
                        Type type = new TypeToken<ConvertBasicBean<TopicTemplateResp>>(){}.getType();
                        try {
                            ConvertBasicBean<TopicTemplateResp> bean = new Gson().fromJson(json, type);
                            mList.clear();
                            mList.addAll(bean.getData().getTemplates());
                        }catch (Exception e){
                            // Any exception from parsing or from reading the asset data is printed
                            // and stops the update.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
