/*
 * Reads a UTF-8 text block appended to the end of the app's own installed APK file. The file's
 * tail must be laid out as [comment][2-byte little-endian length][trailerMagic]. readApkComment
 * finds the APK path through getSourceDir and checks the trailing bytes with matchesMagic. It then
 * reads the length with readLittleEndianShort and reads that many bytes before the length field.
 * Every failure or mismatch yields an empty string, never an exception.
 */
package cm.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ApkCommentReader {

    // Magic bytes that mark the end of the block appended to the APK file
    static final byte[] trailerMagic = {108, 116, 108, 111, 118, 101, 122, 104};

    /**
     * Reads exactly two bytes and decodes them low byte first; for example the bytes 0x05, 0x00
     * give 5. readFully throws EOFException if fewer than two bytes remain.
     */
    private static short readLittleEndianShort(DataInput dataIn) throws IOException {
        byte[] bytes = new byte[2];
        dataIn.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * Checks the length first so the loop never indexes past either array; any single differing
     * byte rejects the trailer.
     */
    private static boolean matchesMagic(byte[] potentialTrailer) {
        if (potentialTrailer.length != trailerMagic.length) {
            return false;
        }
        for (int i = 0; i < trailerMagic.length; i++) {
            if (potentialTrailer[i] != trailerMagic[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the text stored at the end of the APK file, laid out as
     * [comment][comment length, 2 bytes little endian][magic].
     */
    public static String readApkComment(Context context) {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(new File(getSourceDir(context)), "r");
            long dataStart = randomAccessFile.length();
            byte[] potentialTrailer = new byte[trailerMagic.length];
            // On a file shorter than the magic, the seek offset is negative and throws
            // IOException, which the catch turns into "".
            randomAccessFile.seek(dataStart - potentialTrailer.length);
            randomAccessFile.readFully(potentialTrailer);
            if (!matchesMagic(potentialTrailer)) {
                return "";
            }
            // Steps back over the magic and the 2-byte length field. For a 100-byte file with an
            // 8-byte magic, the length field sits at offsets 90–91 and the comment ends just
            // before 90.
            dataStart -= trailerMagic.length + 2;

            randomAccessFile.seek(dataStart);

            short commentLength = readLittleEndianShort(randomAccessFile);
            // The length is a signed short, so any stored value above 32767 reads as negative and,
            // like zero, yields "".
            if (commentLength <= 0) {
                return "";
            }
            // Continuing the example, a length of 10 makes the comment occupy offsets 80–89.
            randomAccessFile.seek(dataStart - commentLength);
            byte[] result = new byte[commentLength];
            randomAccessFile.readFully(result);
            return new String(result, "UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when there is no ApplicationInfo or when obtaining it throws; readApkComment
     * then fails inside its own try.
     */
    private static String getSourceDir(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            return applicationInfo.sourceDir;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }
}
