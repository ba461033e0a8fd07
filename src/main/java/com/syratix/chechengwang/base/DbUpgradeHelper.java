/*
 * Migrates the greenDAO database to DaoMaster's current schema. Each SQL template adds one column
 * to a table whose name is filled in through String.format. The add helpers format and run one
 * template each, and onUpgrade chains them by starting version. The createAllTables(db, true)
 * calls create only tables that don't exist yet, so they add tables new to later schemas and leave
 * existing ones untouched.
 */
package com.syratix.chechengwang.base;

import android.content.Context;

import com.socks.library.KLog;
import com.syratix.chechengwang.bean.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DbUpgradeHelper  extends DaoMaster.OpenHelper {
    /**
     * SQLite lets ADD COLUMN add a NOT NULL column only when it has a non-null default. The
     * defaults here fill every row that already exists.
     */
    String artTypeSql = "ALTER TABLE  \"%s\" ADD COLUMN ART_TYPE INTEGER NOT NULL default 1; ";
    String authorIdSql = "ALTER TABLE  \"%s\" ADD COLUMN AUTHOR_ID INTEGER NOT NULL default 1; ";
    String authorNameSql = "ALTER TABLE  \"%s\" ADD COLUMN AUTHOR_NAME varchar NOT NULL default '示例资讯'; ";
    String subIdSql = "ALTER TABLE  \"%s\" ADD COLUMN SUB_ID varchar NOT NULL default '0'; ";
    String remoteIdSql = "ALTER TABLE  \"%s\" ADD COLUMN REMOTE_ID varchar NOT NULL default '0'; ";
    String selectedSql = "ALTER TABLE  \"%s\" ADD COLUMN SELECTED INTEGER NOT NULL default '0'; ";
    /**
     * This column is nullable with no default, so rows that already exist get NULL for
     * INSERT_TIME.
     */
    String insertTimeSql = "ALTER TABLE  \"%s\" ADD COLUMN INSERT_TIME INTEGER  ";


    public DbUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Always targets WE_MEDIA_PUBLISHER, so it needs no table name.
     */
    private void addWeMediaSubId(Database helper) {
        helper.execSQL(String.format(subIdSql, "WE_MEDIA_PUBLISHER"));
    }

    private void addArtType(Database db, String tablename) {
        db.execSQL(String.format(artTypeSql, tablename));
    }

    private void addAuthorId(Database db, String tablename){
        db.execSQL(String.format(authorIdSql, tablename));
    }
    private void addAuthorName(Database helper, String tableName) {
        helper.execSQL(String.format(authorNameSql, tableName));
    }
    private void addRemoteId(Database helper, String tableName) {
        helper.execSQL(String.format(remoteIdSql, tableName));
    }
    private void addSelected(Database helper, String tableName) {
        helper.execSQL(String.format(selectedSql, tableName));
    }
    private void addInsertTime(Database helper, String tableName){
        helper.execSQL(String.format(insertTimeSql, tableName));
    }

    /**
     * Example with oldVersion 4: case 4 creates any missing tables. Case 5 then adds SUB_ID and
     * the REMOTE_ID columns and creates tables again. Case 6 skips its ALTERs because oldVersion
     * is not 6, and the switch breaks. With oldVersion 6, only SELECTED and INSERT_TIME are added.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        KLog.i("greenDAO",
                "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // Cases fall through so each step of the migration chain is applied in order
        switch (oldVersion) {
            case 1:
                DaoMaster.createAllTables(db, true);
            case 2:
                addArtType(db, "USER_ARTICLE_FAVOUR");
                addAuthorId(db, "USER_ARTICLE_FAVOUR");
                addArtType(db, "USER_ARTICLE_HISTORY");
                addAuthorId(db, "USER_ARTICLE_HISTORY");
                DaoMaster.createAllTables(db, true);
            case 3:
                addAuthorName(db, "USER_ARTICLE_FAVOUR");
                addAuthorName(db, "USER_ARTICLE_HISTORY");
            case 4:
                DaoMaster.createAllTables(db, true);
            case 5:
                addWeMediaSubId(db);
                addRemoteId(db, "USER_ARTICLE_FAVOUR");
                addRemoteId(db, "USER_MODEL_FAVOUR");
                addRemoteId(db, "USER_SERIES_FAVOUR");
                addRemoteId(db, "USER_WORD_OF_MOUTH_FAVOUR");
                DaoMaster.createAllTables(db, true);

            case 6:
                // For older databases, COMPARE_CAR_MODEL_ENTITY was created by the createAllTables
                // call at the end of case 5, already with these columns.
                if (oldVersion == 6) {
                    addSelected(db, "COMPARE_CAR_MODEL_ENTITY");
                    addInsertTime(db, "COMPARE_CAR_MODEL_ENTITY");
                }
                break;
            default:
                // Any version outside 1 to 6, such as 0 or 7, drops every table and rebuilds the
                // schema through onCreate, which discards all stored rows.
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
                break;
        }
    }
}
