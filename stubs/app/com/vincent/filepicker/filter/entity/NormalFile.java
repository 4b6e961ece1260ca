// Stand-in for the MultiType-FilePicker library's NormalFile entity.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class NormalFile implements Parcelable {
    /**
     * Only path, name, size and date are kept and parcelled, unlike the library's entity, which
     * also has an id and other fields.
     */
    private final String path;
    private final String name;
    private final long size;
    private final long date;

    public NormalFile(File f) {
        this(f.getPath(), f.getName(), f.length(), f.lastModified() / 1000);
    }

    private NormalFile(String path, String name, long size, long date) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getDate() {
        return date;
    }

    public long getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeString(name);
        out.writeLong(size);
        out.writeLong(date);
    }

    public static final Creator<NormalFile> CREATOR = new Creator<>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in.readString(), in.readString(), in.readLong(), in.readLong());
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
