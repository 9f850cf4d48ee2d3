/*
 * Keeps the region dictionary as one flat list, written to address_dict.json under the app's files
 * directory and cached in a static field shared by every instance. insertAddress replaces both the
 * cache and the file. all() serves the cache and loads it from the file when it is still null. The
 * four get...List methods filter that list by level and parent id and wrap each match in the
 * matching picker type.
 */
package com.evmetro.znj.mine.address.manager;

import android.content.Context;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.bean.Street;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区街道字典：服务器下发后存到应用目录下的文件，读时按级别(1 省, 2 市, 3 区县, 4 街道)与上级 id 取
 */
public class AddressDictManager {

    private static final String FILE_NAME = "address_dict.json";
    /**
     * Static, so a dictionary loaded or inserted through one instance is seen by every other
     * instance in the process; null means not yet loaded.
     */
    private static List<AdressBean> sCache;

    private final Context mContext;

    /**
     * Takes the context from the application singleton, so callers can create a manager without
     * passing one.
     */
    public AddressDictManager() {
        mContext = ZNJApplication.getInstance().getContext();
    }

    /**
     * 用新的字典替换已有的
     */
    public synchronized void insertAddress(List<AdressBean> list) {
        // A null list leaves both cache and file untouched; an empty list still replaces them.
        if (list == null) {
            return;
        }
        // Copying means later changes to the caller's list do not reach the cache. The cache is
        // set before the write, so this process sees the new data whether or not the file write
        // succeeds.
        sCache = new ArrayList<>(list);
        File file = new File(mContext.getFilesDir(), FILE_NAME);
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            // Gson writes the whole list as one JSON array, overwriting any earlier file.
            new Gson().toJson(sCache, writer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the writer flushes the buffered JSON to the file.
            closeQuietly(writer);
        }
    }

    /**
     * Returns the shared cache itself, not a copy, so callers must not modify it; children() only
     * iterates it.
     */
    private synchronized List<AdressBean> all() {
        if (sCache != null) {
            return sCache;
        }
        File file = new File(mContext.getFilesDir(), FILE_NAME);
        // A missing file returns a fresh empty list without setting the cache, so a later call
        // checks the file again.
        if (!file.exists()) {
            return new ArrayList<>();
        }
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            // The TypeToken carries List<AdressBean> so Gson builds AdressBean elements instead of
            // generic maps.
            List<AdressBean> list = new Gson().fromJson(reader, new TypeToken<List<AdressBean>>() {
            }.getType());
            // Gson yields null for an empty file, which becomes an empty list here.
            sCache = list == null ? new ArrayList<AdressBean>() : list;
        } catch (Exception e) {
            // Any read or parse failure caches an empty list, so the file is not read again until
            // insertAddress runs.
            sCache = new ArrayList<>();
        } finally {
            closeQuietly(reader);
        }
        return sCache;
    }

    /**
     * Linear scan of the whole dictionary on every call. Example: level 3 with parentId 12 returns
     * every county whose parentId is 12; anyParent true skips the parent test.
     */
    private List<AdressBean> children(int level, int parentId, boolean anyParent) {
        List<AdressBean> result = new ArrayList<>();
        for (AdressBean bean : all()) {
            if (bean.getLevel() == level && (anyParent || bean.getParentId() == parentId)) {
                result.add(bean);
            }
        }
        return result;
    }

    public List<Province> getProvinceList() {
        List<Province> list = new ArrayList<>();
        // Provinces are the top level, so anyParent makes the 0 parent id irrelevant.
        for (AdressBean bean : children(1, 0, true)) {
            list.add(new Province(bean.getId(), bean.getName()));
        }
        return list;
    }

    public List<City> getCityList(int provinceId) {
        List<City> list = new ArrayList<>();
        for (AdressBean bean : children(2, provinceId, false)) {
            list.add(new City(bean.getId(), bean.getName()));
        }
        return list;
    }

    public List<County> getCountyList(int cityId) {
        List<County> list = new ArrayList<>();
        for (AdressBean bean : children(3, cityId, false)) {
            list.add(new County(bean.getId(), bean.getName()));
        }
        return list;
    }

    public List<Street> getStreetList(int countyId) {
        List<Street> list = new ArrayList<>();
        for (AdressBean bean : children(4, countyId, false)) {
            list.add(new Street(bean.getId(), bean.getName()));
        }
        return list;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
