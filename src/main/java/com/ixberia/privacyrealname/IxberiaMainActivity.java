/*
 * Launch screen that decides between entering the Unity player and asking for privacy consent. A
 * stored isagree flag, written by Ixberia_privacy when the user agrees, sends later launches
 * straight to UnityPlayerActivity. Otherwise two policy URLs are read from a bundled JSON asset
 * and passed to the consent dialog.
 */
package com.ixberia.privacyrealname;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import top.niunaijun.pushnews.Newsoogm;

public class IxberiaMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Newsoogm.supoortsystem(this);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixberia_main);
        SharedPreferences sharedPreferences = getSharedPreferences("ixberiaPrivacyxml", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("isagree", false)) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.unity3d.player.UnityPlayerActivity");
            startActivity(intent);
        } else {
            // If the asset is missing, getJson returns an empty string and JSONObject throws, so
            // both URLs stay null and the dialog's links do nothing when tapped. A missing url2
            // key leaves only url2 null.
            String json = getJson("PrivacyUrlAsset.json");
            String url1 = null, url2 = null;
            try {
                JSONObject object = new JSONObject(json);
                url1 = object.getString("url1");
                url2 = object.getString("url2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new Ixberia_privacy(this, url1, url2).show();
        }
    }

    /**
     * Concatenates the asset's lines without separators; on a read failure it returns whatever was
     * read up to that point.
     */
    public String getJson(String fileName) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = this.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
