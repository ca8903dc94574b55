/*
 * Reads and writes the fields of one fixed row in TEC_DATA, the row whose _ID equals the static
 * rowId. The constructor inserts that row when the table is empty, so the setters always have a
 * row to update. The catalog and profiles are stored as text through their string representations,
 * reference data as a Java-serialized blob, and seqNum and timeLag as integers. Getters return
 * null or 0 when the row, the value or the parse is missing. Setters catch every exception, so a
 * failed write leaves the old value with no signal to the caller.
 */
package app.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.seller.core.util.DateFormats;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import wit.sire.mSeller.common.model.ProductCatalog;
import wit.sire.mSeller.common.model.Profiles;
import wit.sire.mSeller.common.model.ReferenceData;

public class TecDataTable extends BaseTable {

    /**
     * Key of the single row that every query and update targets; it is static, so changing it
     * redirects all instances.
     */
    public static Long rowId = 1L;

    /**
     * Constructor
     *
     * @param context  The application Context
     * @param database The database writable
     */
    public TecDataTable(Context context, SQLiteDatabase database) {
        super(context, database);

        // Stays 0 if the cursor is null or has no rows, which also leads to the insert below.
        int countRecords = 0;
        Cursor c = database.rawQuery("SELECT COUNT (*) FROM TEC_DATA", new String[]{});
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                countRecords = c.getInt(0);
            }
            c.close();
        }

        // Set initial records in the table if they don't exist
        if (countRecords == 0) {
            ContentValues values = new ContentValues();
            // timeLag is not set here, so it stays NULL until setTimeLag runs.
            values.put("_ID", rowId);
            values.putNull("prodCatalog");
            values.putNull("refData");
            values.putNull("profiles");
            values.put("seqNum", 0);
            values.put("printers", "{}");
            database.insert("TEC_DATA", null, values);
        }
    }

    /**
     * Gets the product catalog
     *
     * @return ProductCatalog The product catalog retrieved from the TEC_DATA table
     */
    public ProductCatalog getProductCatalog() {
        ProductCatalog productCatalog = null;
        Cursor cursor = null;
        try {
            // With rowId 1 the argument is the text "1", and LIKE without wildcards matches only
            // the row whose _ID is 1.
            cursor = database.query("TEC_DATA", new String[]{"prodCatalog"},
                    "_ID LIKE ?", new String[]{rowId.toString()}, null, null,
                    null);

            // Reads column 0 only after moveToPosition confirms that the first row is readable.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToPosition(0)) {
                String catalog = cursor.getString(0);
                // A NULL column, as left by the constructor's insert, gives a null result rather
                // than an empty catalog.
                if (catalog != null) {
                    productCatalog = new ProductCatalog();
                    productCatalog.updateFromStringRepresentation(catalog);
                }
            }
            // Closed here on success; the catch closes it on failure.
            cursor.close();
        } catch (Exception e) {
            // On failure the method returns productCatalog as it stands: null if the exception
            // came before the catalog was constructed, otherwise the object whose update was
            // interrupted.
            DateFormats.d("TecDataTableHandler", "Couldn't get the product catalog", e);
            if (cursor != null) {
                cursor.close();
            }
        }

        return productCatalog;
    }

    /**
     * Gets the profiles data
     *
     * @return Profiles The profiles data retrieved from the TEC_DATA table
     */
    public Profiles getProfiles() {
        Profiles profiles = null;
        Cursor cursor = null;
        try {
            cursor = database.query("TEC_DATA", new String[]{"profiles"},
                    "_ID LIKE ?", new String[]{rowId.toString()}, null, null,
                    null);

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToPosition(0)) {
                String profilesStr = cursor.getString(0);
                // As with the catalog, a NULL column yields null instead of an empty Profiles
                // object.
                if (profilesStr != null) {
                    profiles = new Profiles();
                    profiles.updateFromStringRepresentation(profilesStr);
                }
            }
            cursor.close();
        } catch (Exception e) {
            DateFormats.d("TecDataTableHandler", "Couldn't get the profiles", e);
            if (cursor != null) {
                cursor.close();
            }
        }

        return profiles;
    }

    /**
     * Gets a reference data object from the TEC Data table
     *
     * @return A ReferenceData object
     */
    public ReferenceData getReferenceData() {
        ReferenceData referenceData = null;
        Cursor cursor = null;

        try {
            cursor = database.query("TEC_DATA", new String[]{"refData"},
                                           "_ID LIKE ?", new String[]{rowId.toString()},
                                           null, null, null);

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToPosition(0)) {
                // The blob holds the bytes that setReferenceData wrote with an ObjectOutputStream.
                byte[] serializedData = cursor.getBlob(0);
                if (serializedData != null) {
                    Object object = null;
                    // Deserialization errors are handled here, so the outer catch sees only query
                    // failures or a failure of the cast below.
                    try {
                        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(serializedData));
                        object = ois.readObject();
                        ois.close();
                    } catch (ClassNotFoundException e) {
                        object = null;
                        DateFormats.d("TableHandler", "Class not found when deserializing object", e);
                    } catch (IOException e) {
                        object = null;
                        DateFormats.d("TableHandler", "Error when deserializing object", e);
                    }
                    // A null object gives null, while a stored object of another type throws
                    // ClassCastException, which the outer catch handles.
                    referenceData = (ReferenceData) object;
                }
            }
            cursor.close();
        } catch (Exception e) {
            DateFormats.d("TecDataTableHandler", "Couldn't get the reference data", e);
            if (cursor != null) {
                cursor.close();
            }
        }

        return referenceData;
    }

    /**
     * Gets the sequence number
     *
     * @return long The sequence number of the TEC
     */
    public long getSeqNum() {
        // 0 is returned both when the row is missing and when the stored value is 0, and a NULL
        // column also reads as 0, so a caller cannot tell these cases apart.
        long sequenceNumber = 0;
        Cursor cursor = null;
        try {
            cursor = database.query("TEC_DATA", new String[]{"seqNum"},
                    "_ID LIKE ? ", new String[]{rowId.toString()}, null, null,
                    null, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToPosition(0)) {
                sequenceNumber = cursor.getLong(0);
            }
            cursor.close();

        } catch (Exception e) {
            DateFormats.d("TecDataTableHandler", "Couldn't get sequence number", e);
            if (cursor != null) {
                cursor.close();
            }
        }

        return sequenceNumber;
    }

    /**
     * Updates the product catalog field with the supplied ProductCatalog object
     *
     * @param productCatalog The product catalog data to persist in the database
     */
    public void setProductCatalog(ProductCatalog productCatalog) {
        try {
            ContentValues values = new ContentValues();
            // A null productCatalog throws NullPointerException here; the catch absorbs it, so
            // nothing is written.
            values.put("prodCatalog", productCatalog.toStringRepresentation());
            // Only updates the existing row; if that row is absent, no row changes and the value
            // is not stored.
            database.update("TEC_DATA", values, "_ID like ?",
                    new String[]{rowId.toString()});
        } catch (Exception e) {
            DateFormats.d("TecDataTableHandler", "Error while updating product catalog", e);
        }
    }

    /**
     * Updates the profiles field with the supplied Profiles object
     *
     * @param profiles The profiles data to persist in the database
     */
    public void setProfiles(Profiles profiles) {
        try {
            ContentValues values = new ContentValues();
            // A null profiles object fails here and the catch absorbs it, leaving the stored
            // profiles unchanged.
            values.put("profiles", profiles.toStringRepresentation());
            database.update("TEC_DATA", values, "_ID like ?",
                    new String[]{rowId.toString()});
        } catch (Exception e) {
            DateFormats.d("TecDataTableHandler", "Error while updating the profiles", e);
        }
    }

    /**
     * Updates the reference data field with the supplied ReferenceData object
     *
     * @param referenceData The reference data object to persist in the database
     */
    public void setReferenceData(ReferenceData referenceData) {
        try {
            ContentValues values = new ContentValues();
            // Stays null if serialization fails, so the column is then written as NULL and any
            // previous blob is erased.
            byte[] serializedData = null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            try {
                oos = new ObjectOutputStream(out);
                // The object and everything it references must be Serializable, otherwise
                // writeObject throws NotSerializableException, which is an IOException.
                oos.writeObject(referenceData);
                oos.close();
                // The bytes are taken after close so that everything buffered in the object stream
                // has been flushed into out.
                serializedData = out.toByteArray();
            } catch (IOException e) {
                DateFormats.d("TableHandler", "Error when serializing object", e);
            }
            values.put("refData", serializedData);

            database.update("TEC_DATA", values, "_ID like ?",
                            new String[]{rowId.toString()});
        } catch (Exception e) {
            DateFormats.d("TecDataTableHandler", "Error while updating reference data", e);
        }
    }

    /**
     * Updates the sequence number field
     *
     * @param sequenceNumber The sequence number
     */
    public void setSeqNum(long sequenceNumber) {
        try {
            ContentValues contentValue = new ContentValues();
            // Stored as an integer; getSeqNum reads it back with getLong.
            contentValue.put("seqNum", sequenceNumber);
            database.update("TEC_DATA", contentValue, "_ID like ?",
                    new String[]{rowId.toString()});
        } catch (Exception e) {
            DateFormats.d("TecDataTableHandler", "Error while updating sequence number", e);
        }
    }

    /**
     * Updates the time lag field
     *
     * @param value The time lag value
     */
    public void setTimeLag(long value) {
        try {
            ContentValues contentValue = new ContentValues();
            // Fills the timeLag column, which the constructor's insert leaves NULL.
            contentValue.put("timeLag", value);
            database.update("TEC_DATA", contentValue, "_ID like ?",
                    new String[]{rowId.toString()});
        } catch (Exception e) {
            DateFormats.d("TecDataTableHandler", "Error while updating the time lag", e);
        }
    }
}
