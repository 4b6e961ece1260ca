// Stand-in for the MultiType-FilePicker library's file picker: lists matching files on external storage.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

public class NormalFilePickActivity extends Activity {
    public static final String RESULT_PICK_FILE = "ResultPickFILE";
    private final ArrayList<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] suffixes = getIntent().getStringArrayExtra("Suffix");
        collect(Environment.getExternalStorageDirectory(), suffixes == null ? new String[0] : suffixes);
        files.sort(Comparator.comparing(File::getPath));
        ArrayList<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }
        ListView lv = new ListView(this);
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // A tap returns that one file at once, with no multi-select or confirm step as in the
        // library's picker.
        lv.setOnItemClickListener((parent, view, i, id) -> {
            ArrayList<NormalFile> picked = new ArrayList<>();
            picked.add(new NormalFile(files.get(i)));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PICK_FILE, picked));
            finish();
        });
        setContentView(lv);
    }

    private void collect(File dir, String[] suffixes) {
        File[] list = dir.listFiles();
        for (File f : list == null ? new File[0] : list) {
            if (f.isDirectory()) {
                collect(f, suffixes);
                continue;
            }
            for (String s : suffixes) {
                if (f.getName().toLowerCase(Locale.ROOT).endsWith("." + s.toLowerCase(Locale.ROOT))) {
                    files.add(f);
                    break;
                }
            }
        }
    }
}
