/*
 * Maps CountDowns objects to rows of the COUNT_DOWNS SQLite table and back for greenDAO. On the
 * way in, columnValues lays the thirteen fields out in column order, turning the two string lists
 * into text with MovieCastsConvert and the boolean and int into longs; bindValues then binds that
 * array onto the statement. On the way out, readEntity walks the cursor columns from a given
 * offset in the same order, turning SQL NULL back into null. The column order in Properties,
 * createTable, columnValues and readEntity must stay the same, and the row id SQLite assigns on
 * insert is written back into the entity.
 */
package com.pelletro.multiplecountdowns.Enity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import java.util.List;

/**
 * DAO for table "COUNT_DOWNS", written by hand in the form greenDAO generates for {@link CountDowns}.
 */
public class CountDownsDao extends AbstractDao<CountDowns, Long> {

    /**
     * Used as the table name in queries built from Properties; createTable and dropTable spell the
     * same name out literally.
     */
    public static final String TABLENAME = "COUNT_DOWNS";

    /**
     * Properties of entity CountDowns.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index and the last is the SQL column name;
         * only Id is flagged as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Title_data01 = new Property(3, String.class, "title_data01", false, "TITLE_DATA01");
        public final static Property Couttime = new Property(4, String.class, "couttime", false, "COUTTIME");
        public final static Property Balancetime = new Property(5, String.class, "balancetime", false, "BALANCETIME");
        /**
         * Status and Type are primitives, so their columns are NOT NULL and readEntity reads them
         * without a null check.
         */
        public final static Property Status = new Property(6, boolean.class, "status", false, "STATUS");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Data01 = new Property(8, String.class, "Data01", false, "DATA01");
        public final static Property Data02 = new Property(9, String.class, "Data02", false, "DATA02");
        public final static Property Data03 = new Property(10, String.class, "Data03", false, "DATA03");
        public final static Property Data04 = new Property(11, String.class, "Data04", false, "DATA04");
        public final static Property Data05 = new Property(12, String.class, "Data05", false, "DATA05");
    }

    /**
     * Each list column has its own converter instance; the same converter class turns a list into
     * stored text and text back into a list.
     */
    private final MovieCastsConvert couttimeConverter = new MovieCastsConvert();
    private final MovieCastsConvert balancetimeConverter = new MovieCastsConvert();

    public CountDownsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is declared INTEGER PRIMARY KEY, it is SQLite's rowid, so inserting a row
        // with a null id makes SQLite assign the next row number.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNT_DOWNS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"TITLE\" TEXT," + // 2: title
                "\"TITLE_DATA01\" TEXT," + // 3: title_data01
                "\"COUTTIME\" TEXT," + // 4: couttime
                "\"BALANCETIME\" TEXT," + // 5: balancetime
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"DATA01\" TEXT," + // 8: Data01
                "\"DATA02\" TEXT," + // 9: Data02
                "\"DATA03\" TEXT," + // 10: Data03
                "\"DATA04\" TEXT," + // 11: Data04
                "\"DATA05\" TEXT);"); // 12: Data05
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNT_DOWNS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CountDowns entity) {
        // Clears every parameter first, because a reused statement would otherwise keep last row's
        // values in the columns that this entity leaves null.
        stmt.clearBindings();
        Object[] values = columnValues(entity);
        // SQL parameters are 1-based, so values[i] goes to parameter i + 1: the id at index 0
        // binds parameter 1, and the status at index 6 binds parameter 7.
        for (int i = 0; i < values.length; i++) {
            // Only the id, status and type are Long; a null id is skipped here, so _id stays NULL
            // and SQLite picks the key.
            if (values[i] instanceof Long) {
                stmt.bindLong(i + 1, (Long) values[i]);
            } else if (values[i] != null) {
                // Every other non-null value must be a String; a column of any other type would
                // need its own branch, or this cast throws ClassCastException.
                stmt.bindString(i + 1, (String) values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CountDowns entity) {
        // Wraps the raw Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** The column values in column order; null leaves a column unbound (NULL). */
    private Object[] columnValues(CountDowns entity) {
        // A null list is stored as SQL NULL rather than passed to the converter; readEntity turns
        // NULL back into a null list.
        List<String> couttime = entity.getCouttime();
        List<String> balancetime = entity.getBalancetime();
        // The array order is the column order. For example, status true becomes 1L at index 6, and
        // type 2 becomes 2L at index 7.
        return new Object[]{entity.getId(), entity.getTime(), entity.getTitle(), entity.getTitle_data01(),
                couttime == null ? null : couttimeConverter.convertToDatabaseValue(couttime),
                balancetime == null ? null : balancetimeConverter.convertToDatabaseValue(balancetime),
                entity.getStatus() ? 1L : 0L, (long) entity.getType(), entity.getData01(), entity.getData02(),
                entity.getData03(), entity.getData04(), entity.getData05()};
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CountDowns readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        CountDowns entity = new CountDowns();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CountDowns entity, int offset) {
        // The offset is the cursor column where this entity's row starts, and each field is read
        // at offset plus its column index.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle_data01(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Null text stays a null list; otherwise the converter rebuilds the list that columnValues
        // stored.
        entity.setCouttime(cursor.isNull(offset + 4) ? null : couttimeConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setBalancetime(cursor.isNull(offset + 5) ? null : balancetimeConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        // Any non-zero value reads as true and 0 as false, matching the 1L or 0L written by
        // columnValues.
        entity.setStatus(cursor.getShort(offset + 6) != 0);
        entity.setType(cursor.getInt(offset + 7));
        entity.setData01(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setData02(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setData03(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setData04(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setData05(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(CountDowns entity, long rowId) {
        // Puts the row id SQLite assigned into the entity, so later update, delete or load calls
        // on the same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CountDowns entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CountDowns entity) {
        // False when the id is null, meaning the entity carries no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows stored entities to be changed in place through update calls.
        return true;
    }

}
