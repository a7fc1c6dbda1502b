/*
 * Reads a whole file into a String. readFileToString opens the stream and hands it to
 * readStreamBytes, which copies it in chunks and closes it. Any failure to open or read yields
 * null rather than an exception.
 */
package com.valmelor.android.flash.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/// 文件实用工具类
public final class FileUtil {

    /// 将文件内容读取为字符串
    ///
    /// # 参数
    ///
    /// * file    - 文件
    ///
    /// # 返回
    ///
    /// 读取后的文件字符串内容，读取发生错误，则返回 null
    public static String readFileToString(File file) {
        byte[] fileBytes = null;

        // A missing file returns null without being opened. An existing file that cannot be
        // opened, such as a directory, also ends in null.
        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);

                fileBytes = readStreamBytes(fileInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Decodes with the platform default charset. An empty file gives "", not null.
        return fileBytes != null ? new String(fileBytes) : null;
    }

    /// 读取流中的字节
    ///
    /// # 参数
    ///
    /// * stream    - 文件输入流
    ///
    /// # 返回
    ///
    /// 读取到的数据字节，读取发生错误，则返回 null
    private static byte[] readStreamBytes(FileInputStream stream) {
        ByteArrayOutputStream byteArrayOutputStream = null;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] dataBuffer = new byte[8192];
            int readStreamLength;

            // Reads up to 8192 bytes at a time until -1. A 20000-byte file typically takes reads
            // of 8192, 8192 and 3616.
            while ((readStreamLength = stream.read(dataBuffer, 0, dataBuffer.length)) != -1) {
                byteArrayOutputStream.write(dataBuffer, 0, readStreamLength);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed here on success and on failure, so this method owns it.
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
