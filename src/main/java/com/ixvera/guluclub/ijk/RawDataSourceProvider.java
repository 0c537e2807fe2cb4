/*
 * Serves media bytes to the ijk player from a content URI by holding the whole asset in memory.
 * create opens an AssetFileDescriptor through the ContentResolver. getSize reports the
 * descriptor's length and, on its first call, reads the entire stream into mMediaBytes. readAt
 * copies slices out of that array, so getSize has to run before any readAt. close releases the
 * descriptor and drops the array.
 */
package com.ixvera.guluclub.ijk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * data source 实现
 */
public class RawDataSourceProvider implements IMediaDataSource {

    private AssetFileDescriptor mDescriptor;
    /**
     * Whole asset contents; null until getSize loads it and null again after close.
     */
    private byte[] mMediaBytes;


    public RawDataSourceProvider(AssetFileDescriptor descriptor) {
        this.mDescriptor = descriptor;

    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // Returns -1 once position reaches the array length: with 100 bytes, position 100
        // ends the stream.
        if (position >= mMediaBytes.length) {
            return -1;
        }
        // Tail case: the count is cut to the bytes left after position, so the copy never runs
        // past the array end.
        if (position + size >= mMediaBytes.length) {
            // Example: 100 bytes, position 90, size 20 gives 10 here.
            size = (int) (mMediaBytes.length - position);
            if (size > buffer.length) {
                size = buffer.length;
            }
        }
        System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
        return size;
    }

    @Override
    public long getSize() throws IOException {
        // The reported size comes from the descriptor, while readAt's end check uses the loaded
        // array's length.
        long size = mDescriptor.getLength();
        if (mMediaBytes == null) {
            mMediaBytes = readBytes(mDescriptor.createInputStream());
        }
        return size;
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null) {
            mDescriptor.close();
        }
        mDescriptor = null;
        mMediaBytes = null;
    }

    /**
     * Drains the stream in 1024-byte chunks until read returns -1 and returns everything read as
     * one array.
     */
    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Returns null when the URI cannot be opened, so callers must check the result before giving
     * it to the player.
     */
    public static RawDataSourceProvider create(Context context, Uri uri) {
        try {
            ContentResolver resolver = context.getContentResolver();
            AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r");
            RawDataSourceProvider dataSource = new RawDataSourceProvider(descriptor);
            return dataSource;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
