// Stand-in for the phone's media store ("media" content provider) and its scanner, which Robolectric lacks: one in-memory SQLite table "files" behind the video/audio/images/files URIs.
package com.welbevex.socialmedia.hdvideodownloader.stubs;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    private static final String TABLE = "files";
    private static final int TYPE_NONE = 0, TYPE_IMAGE = 1, TYPE_AUDIO = 2, TYPE_VIDEO = 3, TYPE_ANY = -1;

    private SQLiteOpenHelper helper;

    private static final class Target {
        final int mediaType;
        final String id;
        final Uri dirUri;

        Target(int mediaType, String id, Uri dirUri) {
            this.mediaType = mediaType;
            this.id = id;
            this.dirUri = dirUri;
        }
    }

    @Override
    public boolean onCreate() {
        // A null database name keeps the table in memory, so rows last only as long as this
        // provider, unlike the phone's media store, which persists them.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only these columns exist, so a projection or selection naming another MediaStore
                // column such as width, height or relative_path fails here, where the phone's
                // provider has it.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " _display_name TEXT, title TEXT, duration INTEGER, _size INTEGER, date_modified INTEGER,"
                        + " date_added INTEGER, datetaken INTEGER, bucket_display_name TEXT, mime_type TEXT,"
                        + " artist TEXT, album TEXT, album_id INTEGER, media_type INTEGER, is_music INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // ACTION_MEDIA_SCANNER_SCAN_FILE broadcasts ask the scanner for one path
        IntentFilter scanRequests = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanRequests.addDataScheme(ContentResolver.SCHEME_FILE);
        getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scan(context, intent.getData().getPath());
            }
        }, scanRequests, Context.RECEIVER_EXPORTED);
        return true;
    }

    /**
     * Accepts only the external and external_primary volumes with the file, video, audio and
     * images paths; other media store URIs, such as audio albums or artists, throw here, where the
     * phone's provider serves them.
     */
    private static Target parse(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (!AUTHORITY.equals(uri.getAuthority()) || s.size() < 2
                || !("external".equals(s.get(0)) || "external_primary".equals(s.get(0)))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        Uri.Builder dir = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY)
                .appendPath(s.get(0)).appendPath(s.get(1));
        int type;
        int idIndex;
        if ("file".equals(s.get(1))) {
            type = TYPE_ANY;
            idIndex = 2;
        } else if (s.size() >= 3 && "media".equals(s.get(2))) {
            switch (s.get(1)) {
                case "video": type = TYPE_VIDEO; break;
                case "audio": type = TYPE_AUDIO; break;
                case "images": type = TYPE_IMAGE; break;
                default: throw new IllegalArgumentException("Unknown URI " + uri);
            }
            dir.appendPath("media");
            idIndex = 3;
        } else {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (s.size() > idIndex + 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String id = s.size() == idIndex + 1 ? s.get(idIndex) : null;
        return new Target(type, id, dir.build());
    }

    private static String where(Target t, String selection, List<String> args) {
        StringBuilder sb = new StringBuilder();
        if (t.mediaType != TYPE_ANY) {
            sb.append("media_type=").append(t.mediaType);
        }
        if (t.id != null) {
            sb.append(sb.length() > 0 ? " AND " : "").append("_id=?");
            args.add(0, t.id);
        }
        if (selection != null && !selection.trim().isEmpty()) {
            sb.append(sb.length() > 0 ? " AND " : "").append("(").append(selection).append(")");
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private static List<String> argList(String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        if (selectionArgs != null) {
            for (String a : selectionArgs) args.add(a);
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target t = parse(uri);
        List<String> args = argList(selectionArgs);
        String w = where(t, selection, args);
        Cursor c = helper.getReadableDatabase().query(TABLE, projection, w, args.toArray(new String[0]), null, null, sortOrder);
        Context ctx = getContext();
        if (ctx != null) c.setNotificationUri(ctx.getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        Target t;
        try {
            t = parse(uri);
        } catch (IllegalArgumentException e) {
            return null;
        }
        String kind = t.mediaType == TYPE_VIDEO ? "video" : t.mediaType == TYPE_AUDIO ? "audio"
                : t.mediaType == TYPE_IMAGE ? "image" : "file";
        return (t.id == null ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/") + kind;
    }

    static int guessMediaType(String mimeType, String path) {
        if (mimeType != null) {
            if (mimeType.startsWith("video/")) return TYPE_VIDEO;
            if (mimeType.startsWith("audio/")) return TYPE_AUDIO;
            if (mimeType.startsWith("image/")) return TYPE_IMAGE;
        }
        if (path == null) return TYPE_NONE;
        String p = path.toLowerCase(Locale.ROOT);
        for (String e : new String[] {".mp4", ".mkv", ".3gp", ".webm", ".avi"}) if (p.endsWith(e)) return TYPE_VIDEO;
        for (String e : new String[] {".mp3", ".m4a", ".wav", ".ogg", ".aac"}) if (p.endsWith(e)) return TYPE_AUDIO;
        for (String e : new String[] {".jpg", ".jpeg", ".png", ".gif", ".webp"}) if (p.endsWith(e)) return TYPE_IMAGE;
        return TYPE_NONE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target t = parse(uri);
        ContentValues v = values == null ? new ContentValues() : new ContentValues(values);
        String data = v.getAsString("_data");
        if (!v.containsKey("media_type")) {
            v.put("media_type", t.mediaType != TYPE_ANY ? t.mediaType : guessMediaType(v.getAsString("mime_type"), data));
        }
        if (data != null) describe(v, new File(data));
        if (!v.containsKey("date_added")) v.put("date_added", System.currentTimeMillis() / 1000);
        if (!v.containsKey("is_music")) v.put("is_music", Integer.valueOf(TYPE_AUDIO).equals(v.getAsInteger("media_type")) ? 1 : 0);
        long id = helper.getWritableDatabase().insert(TABLE, null, v);
        if (id < 0) return null;
        notifyChange(uri);
        return ContentUris.withAppendedId(t.dirUri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = parse(uri);
        List<String> args = argList(selectionArgs);
        int n = helper.getWritableDatabase().delete(TABLE, where(t, selection, args), args.toArray(new String[0]));
        if (n > 0) notifyChange(uri);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target t = parse(uri);
        List<String> args = argList(selectionArgs);
        int n = helper.getWritableDatabase().update(TABLE, values, where(t, selection, args), args.toArray(new String[0]));
        if (n > 0) notifyChange(uri);
        return n;
    }

    /** Fills in what the file itself tells (name, title, folder, size, dates) where v lacks it. */
    private static void describe(ContentValues v, File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        long modified = f.exists() ? f.lastModified() : System.currentTimeMillis();
        if (!v.containsKey("_display_name")) v.put("_display_name", name);
        if (!v.containsKey("title")) v.put("title", dot > 0 ? name.substring(0, dot) : name);
        if (!v.containsKey("bucket_display_name") && f.getParentFile() != null) {
            v.put("bucket_display_name", f.getParentFile().getName());
        }
        if (!v.containsKey("_size") && f.exists()) v.put("_size", f.length());
        if (!v.containsKey("date_modified")) v.put("date_modified", modified / 1000);
        if (!v.containsKey("datetaken")) v.put("datetaken", modified);
    }

    /**
     * The phone's media scanner's part for one path: an existing video or audio file gets its row,
     * new or updated, with the duration MediaMetadataRetriever gives; a folder is scanned file by
     * file (hidden ones, named with a leading dot, are skipped, as a phone does); then every row of
     * the path or under it whose file is gone is dropped.
     */
    public static void scan(Context context, String path) {
        ContentResolver cr = context.getContentResolver();
        Uri files = MediaStore.Files.getContentUri("external");
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) if (!child.getName().startsWith(".")) scan(context, child.getPath());
        }
        int type = guessMediaType(null, path);
        // Only video and audio files get rows here, while the phone's scanner also indexes images.
        // Folders holding a .nomedia file are scanned like any other, where a phone skips them.
        if (file.isFile() && (type == TYPE_VIDEO || type == TYPE_AUDIO)) {
            ContentValues v = new ContentValues();
            v.put("_data", path);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                v.put("duration", Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            } catch (RuntimeException e) {
                // no duration known: the row goes without one
            } finally {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                }
            }
            describe(v, file);
            if (cr.update(files, v, "_data=?", new String[]{path}) == 0) cr.insert(files, v);
        }
        try (Cursor c = cr.query(files, new String[]{"_data"}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                String data = c.getString(0);
                if (data != null && (data.equals(path) || data.startsWith(path + "/")) && !new File(data).exists()) {
                    cr.delete(files, "_data=?", new String[]{data});
                }
            }
        }
    }

    private void notifyChange(Uri uri) {
        Context ctx = getContext();
        if (ctx != null) ctx.getContentResolver().notifyChange(uri, null);
    }

    public static Uri addFile(ContentResolver cr, File file, long durationMs) {
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("duration", durationMs);
        v.put("media_type", guessMediaType(null, file.getName()));
        return cr.insert(MediaStore.Files.getContentUri("external"), v);
    }
}
