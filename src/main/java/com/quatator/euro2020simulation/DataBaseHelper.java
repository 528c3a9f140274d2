/*
 * Keeps the simulation state in one SQLite database: a teams table capped at 24 rows, a groups
 * table with each team's three group-match scores and standings, a knockout table of team keys and
 * group codes, and four bracket tables for the last 16, quarter-finals, semi-finals and final.
 * Each method opens the writable database itself, and most close it before returning. Group scores
 * are written column by column with update and updateNull, checked by controlScores, zero-filled
 * by completeScores and summed into standings by updateGroups. Bracket rows are first placed under
 * a slot label by the update*Teams methods, and their scores are then set through updateTable or
 * updateNullTable using that same label.
 */
package com.quatator.euro2020simulation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The schema version is fixed at 1 in the constructor, so onUpgrade only runs once that number
 * passed to super is raised.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "Euro2020.db";

    public DataBaseHelper(Context context){
        super(context,DATABASE_NAME,null,1);
    }

    /**
     * Every table is created with IF NOT EXISTS, so running this against a database that already
     * has the tables changes nothing; deleteDB repeats the same statements to rebuild after a
     * reset.
     */
    @Override
    public void onCreate(SQLiteDatabase DB) {
        // Tablo her açız'da uygulama her açılışta hata vermemesi için if not exists komutu kullanıldı.
        DB.execSQL("CREATE TABLE IF NOT EXISTS teams(teamKey VARCHAR PRIMARY KEY, teamName VARCHAR, teamFlag VARCHAR, groupName VARCHAR);");   // Grupların gösteriminde kullanılacak
        DB.execSQL("CREATE TABLE IF NOT EXISTS groups(teamKey VARCHAR PRIMARY KEY, match1Own INTEGER, match1Opp INTEGER, match2Own INTEGER, match2Opp INTEGER, match3Own INTEGER, match3Opp INTEGER, O INTEGER,G INTEGER, B INTEGER, M INTEGER, AG INTEGER, YG INTEGER, AV INTEGER, P INTEGER);");
        DB.execSQL("CREATE TABLE IF NOT EXISTS knockout(teamKey VARCHAR PRIMARY KEY, groupCode VARCHAR);");  // A1 B2 vb gruplar gibi string olucak.
        // The bracket tables have no primary key, so nothing in the schema stops duplicate labels;
        // the update*Teams methods keep one row per slot themselves.
        DB.execSQL("CREATE TABLE IF NOT EXISTS knockoutList16(teams16 VARCHAR, last16Own INTEGER, last16Opp INTEGER);");   // IP : Teamx-A1, B2 ...   Kod olarak : Team1 , Team2 ...
        DB.execSQL("CREATE TABLE IF NOT EXISTS knockoutListQF(teamsQF VARCHAR, QFOwn INTEGER, QFOpp INTEGER);");
        DB.execSQL("CREATE TABLE IF NOT EXISTS knockoutListSF(teamsSF VARCHAR, SFOwn INTEGER, SFOpp INTEGER);");
        DB.execSQL("CREATE TABLE IF NOT EXISTS knockoutListF(teamsF VARCHAR, FOwn INTEGER, FOpp INTEGER);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase DB, int oldVersion, int newVersion) {
        // Drops all seven tables, including teams, before recreating them empty, so every stored
        // team, score and bracket row is lost on an upgrade.
        DB.execSQL("DROP TABLE IF EXISTS groups");
        DB.execSQL("DROP TABLE IF EXISTS teams");
        DB.execSQL("DROP TABLE IF EXISTS knockout");
        DB.execSQL("DROP TABLE IF EXISTS knockoutList16");
        DB.execSQL("DROP TABLE IF EXISTS knockoutListQF");
        DB.execSQL("DROP TABLE IF EXISTS knockoutListSF");
        DB.execSQL("DROP TABLE IF EXISTS knockoutListF");
        onCreate(DB);
    }


    /**
     * Inserts one team unless teams already holds exactly 24 rows, in which case it returns false
     * without inserting. It also returns false when insert reports -1, for example for a repeated
     * teamKey, which is the primary key.
     */
    public boolean insertTeamList(String teamKey, String teamName, String teamFlag, String groupName){
        SQLiteDatabase DB;
            DB = this.getWritableDatabase();
            Cursor cursor = DB.rawQuery("SELECT * FROM teams",null);
            int cursorLenght = cursor.getCount();
            cursor.close();
            if (cursorLenght == 24){
                DB.close();
                return false;
            }
        ContentValues contentValues = new ContentValues();
        contentValues.put("teamKey",teamKey);
        contentValues.put("teamName",teamName);
        contentValues.put("teamFlag",teamFlag);
        contentValues.put("groupName",groupName);
        long result = DB.insert("teams",null,contentValues);
        DB.close();
        return result != -1;
    }

    /**
     * Creates the groups row for a team with only teamKey set, so every score and standings column
     * starts as NULL, which is what controlScores and completeScores test for. It uses the same
     * 24-row cap and false-on-failure result as insertTeamList.
     */
    public boolean initGroupList(String teamKey){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        Cursor cursor = DB.rawQuery("SELECT * FROM groups",null);
        int cursorLenght = cursor.getCount();
        cursor.close();
        if (cursorLenght == 24){
            DB.close();
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("teamKey",teamKey);
        long result = DB.insert("groups",null,contentValues);
        DB.close();
        return result != -1;
    }


    /**
     * Adds a team key with its group code to knockout; no row cap is checked, and a repeated
     * teamKey makes insert return -1 and the method return false.
     */
    public boolean initKnockoutList(String teamKey, String groupCode){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("teamKey",teamKey);
        contentValues.put("groupCode",groupCode);
        long result = DB.insert("knockout",null,contentValues);
        return result != -1;
    }

    /**
     * Deletes every row of the named table but keeps the table itself. listName is put into the
     * SQL text as it is, so it must be an existing table name.
     */
    public void clearList(String listName){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        DB.execSQL("DELETE FROM "+listName);
        DB.close();
    }


    /**
     * Writes one score into one groups column, such as match2Opp, for the row whose teamKey equals
     * team.getFlag(). It returns true even when no row matched.
     */
    public boolean update(int score,String column,Team team){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        // score int olacak. Update etmeye yarıyo sadece.
        ContentValues contentValues = new ContentValues();
        contentValues.put(column, score);
        DB.update("groups", contentValues,"teamKey=?", new String[]{team.getFlag()});
        DB.close();
        return true;
    }

    /**
     * Sets one score column in the bracket row chosen by table and the slot label.
     */
    public void updateTable(String table,int score,String column,String team,int slot){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        // score int olacak. Update etmeye yarıyo sadece.
        ContentValues contentValues = new ContentValues();
        // column names the score column and must belong to the given table. Any other table
        // name changes nothing but still opens and closes the database.
        contentValues.put(column, score);
        if (table.equalsIgnoreCase("knockoutList16")){
            // The label must match what updateLast16Teams stored; for example, slot 3 and team
            // "abc" give "Team3-abc". The other rounds use the prefixes QF, SF and F the same way.
            DB.update(table, contentValues,"teams16=?", new String[]{"Team"+slot+"-"+team});
        }else if (table.equalsIgnoreCase("knockoutListQF")){
            DB.update(table, contentValues,"teamsQF=?", new String[]{"QF"+slot+"-"+team});
        }else if (table.equalsIgnoreCase("knockoutListSF")){
            DB.update(table, contentValues,"teamsSF=?", new String[]{"SF"+slot+"-"+team});
        }else if (table.equalsIgnoreCase("knockoutListF")){
            DB.update(table, contentValues,"teamsF=?", new String[]{"F"+slot+"-"+team});
        }
        DB.close();
    }

    /**
     * Sets one groups column back to NULL for a team, the reverse of update; a cleared matchNOwn
     * column makes controlScores return false until it is filled again.
     */
    public boolean updateNull(String column,Team team){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.putNull(column);
        DB.update("groups", contentValues,"teamKey=?", new String[]{team.getFlag()});
        DB.close();
        return true;
    }

    /**
     * Clears one score column in a bracket row, picking the table and label the same way as
     * updateTable; it always returns true.
     */
    public boolean updateNullTable(String table,String column,String team,int slot){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.putNull(column);
        if (table.equalsIgnoreCase("knockoutList16")){
            DB.update(table, contentValues,"teams16=?", new String[]{"Team"+slot+"-"+team});
        }else if (table.equalsIgnoreCase("knockoutListQF")){
            DB.update(table, contentValues,"teamsQF=?", new String[]{"QF"+slot+"-"+team});
        }else if (table.equalsIgnoreCase("knockoutListSF")){
            DB.update(table, contentValues,"teamsSF=?", new String[]{"SF"+slot+"-"+team});
        }else if (table.equalsIgnoreCase("knockoutListF")){
            DB.update(table, contentValues,"teamsF=?", new String[]{"F"+slot+"-"+team});
        }
        DB.close();
        return true;
    }


    /**
     * Stores a team's standings. O is games played and P is three per win plus one per draw, so 2
     * wins, 1 draw and 0 losses give O=3 and P=7; the goal figures are stored as passed, with
     * nothing computed from them here.
     */
    public boolean updateGroups(int goalScored, int goalConceded, int goalAverage, int win, int draw, int lose,String flag){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("O", win+draw+lose);
        contentValues.put("G", win);
        contentValues.put("B", draw);
        contentValues.put("M", lose);
        // AG takes goalScored, YG takes goalConceded and AV takes goalAverage.
        contentValues.put("AG", goalScored);
        contentValues.put("YG", goalConceded);
        contentValues.put("AV", goalAverage);
        int point = (win*3+draw);
        contentValues.put("P", point);
        DB.update("groups", contentValues,"teamKey=?", new String[]{flag});
        DB.close();
        return true;
    }

    /**
     * Keeps one row per bracket slot, labelled "Team"+slot+"-"+team; for example, slot 3 and team
     * "abc" give "Team3-abc". If that exact label already exists, nothing changes. Otherwise the
     * rows for that slot are deleted and the new label is inserted with NULL scores.
     */
    public void updateLast16Teams(String team,int slot){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String label="Team"+slot+"-"+team;
        // cursor tells whether this exact label is already stored; cursor2 lists every row so that
        // old labels for the same slot can be found and removed.
        Cursor cursor = DB.rawQuery("SELECT * FROM knockoutList16 where teams16=?",new String[]{label});
        Cursor cursor2  = DB.rawQuery("SELECT * FROM knockoutList16",null);
        int cursorLenght = cursor.getCount();
        if (cursorLenght == 0){
            contentValues.put("teams16",label);
            cursor2.moveToFirst();
            // "Team1" öneki Team10..Team16 kayıtlarını da kapsar; yalnız bu kayıtlar silinmez.

            for(int i = 0; i<16;i++){
                try {
                    String cursorstr = cursor2.getString(cursor2.getColumnIndex("teams16"));
                    // team1 in 6. harf sayı mı değil mi ?
                    boolean isNumber = Character.isDigit(cursorstr.charAt(5));
                    // charAt(5) is the first character after "Team" and one digit. For "Team1-x"
                    // it is '-', and for "Team12-x" it is '2'. Slot 1 spares only such rows.
                    boolean ok = !(slot == 1 && isNumber);
                    if (cursorstr.startsWith("Team"+slot)&&ok){
                        DB.delete("knockoutList16","teams16=?",new String[]{cursorstr});
                    }
                }catch (Exception e){

                }
                cursor2.moveToNext();
            }

            // The new label is inserted with last16Own and last16Opp NULL, so scores entered for
            // the slot's previous team go away with its deleted row.
            DB.insert("knockoutList16",null,contentValues);
        }
        cursor.close();
        cursor2.close();

        DB.close();
    }

    /**
     * Same replace-per-slot scheme for quarter-finals. It scans at most 8 rows and deletes each
     * one whose label starts with "QF"+slot.
     */
    public void updateQFTeams(String team,int slot){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String label="QF"+slot+"-"+team;
        Cursor cursor = DB.rawQuery("SELECT * FROM knockoutListQF where teamsQF=?",new String[]{label});
        Cursor cursor2  = DB.rawQuery("SELECT * FROM knockoutListQF",null);


        int cursorLenght = cursor.getCount();
        if (cursorLenght == 0){
            contentValues.put("teamsQF",label);
            cursor2.moveToFirst();
            // Unlike the last-16 version there is no digit check, so every label starting with
            // "QF" plus the slot number is deleted; passes past the last row throw and are skipped
            // by the catch.
            for(int i = 0; i<8;i++){
                try {
                    String cursorstr = cursor2.getString(cursor2.getColumnIndex("teamsQF"));
                    if (cursorstr.startsWith("QF"+slot)){
                        DB.delete("knockoutListQF","teamsQF=?",new String[]{cursorstr});
                    }
                }catch (Exception e){

                }
                cursor2.moveToNext();
            }
            // Inserted with QFOwn and QFOpp NULL, so scores for the slot's previous team are
            // dropped.
            DB.insert("knockoutListQF",null,contentValues);
        }
        cursor.close();
        cursor2.close();

        DB.close();
    }

    /**
     * Applies the same replace-per-slot scheme to semi-finals. Labels are "SF"+slot+"-"+team, so
     * slot 2 and team "abc" give "SF2-abc", and at most 4 rows are scanned.
     */
    public void updateSFTeams(String team,int slot){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String label="SF"+slot+"-"+team;
        Cursor cursor = DB.rawQuery("SELECT * FROM knockoutListSF where teamsSF=?",new String[]{label});
        Cursor cursor2  = DB.rawQuery("SELECT * FROM knockoutListSF",null);
        int cursorLenght = cursor.getCount();
        if (cursorLenght == 0){
            contentValues.put("teamsSF",label);
            cursor2.moveToFirst();
            for(int i = 0; i<4;i++){
                try {
                    String cursorstr = cursor2.getString(cursor2.getColumnIndex("teamsSF"));
                    if (cursorstr.startsWith("SF"+slot)){
                        DB.delete("knockoutListSF","teamsSF=?",new String[]{cursorstr});
                    }
                }catch (Exception e){

                }
                cursor2.moveToNext();
            }

            DB.insert("knockoutListSF",null,contentValues);
        }
        cursor.close();
        cursor2.close();

        DB.close();
    }

    /**
     * Applies the same replace-per-slot scheme to the final, with labels "F"+slot+"-"+team and at
     * most 2 rows scanned.
     */
    public void updateFTeams(String team,int slot){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String label="F"+slot+"-"+team;
        Cursor cursor = DB.rawQuery("SELECT * FROM knockoutListF where teamsF=?",new String[]{label});
        Cursor cursor2  = DB.rawQuery("SELECT * FROM knockoutListF",null);
        int cursorLenght = cursor.getCount();
        if (cursorLenght == 0){
            contentValues.put("teamsF",label);
            cursor2.moveToFirst();
            for(int i = 0; i<2;i++){
                try {
                    String cursorstr = cursor2.getString(cursor2.getColumnIndex("teamsF"));
                    if (cursorstr.startsWith("F"+slot)){
                        DB.delete("knockoutListF","teamsF=?",new String[]{cursorstr});
                    }
                }catch (Exception e){

                }
                cursor2.moveToNext();
            }
            DB.insert("knockoutListF",null,contentValues);
        }
        cursor.close();
        cursor2.close();

        DB.close();
    }


    /**
     * Returns true only when every groups row has match1Own, match2Own and match3Own non-NULL; the
     * Opp columns are not checked. It stops at the first row that is missing any of the three.
     */
    public boolean controlScores(){
        boolean ok=true;
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        Cursor cursor = DB.rawQuery("SELECT * FROM groups",null);
        // The first row is read before any test, so the groups table must hold at least one row.
        cursor.moveToFirst();
        do {
            if(cursor.getString(cursor.getColumnIndex("match1Own"))!=null &&
                    cursor.getString(cursor.getColumnIndex("match2Own"))!=null &&
                    cursor.getString(cursor.getColumnIndex("match3Own"))!=null){

                // bu takımın her maçının skoru girilmiş
            }else { //en az bir maçınki girilmemiş
                ok = false;
                break;
            }

        } while (cursor.moveToNext());
        cursor.close();

        DB.close();

        return ok;
    }

    /**
     * Drops every table except teams and recreates them empty. teams survives because its CREATE
     * uses IF NOT EXISTS, so team data is kept while all scores and bracket rows are lost. It
     * always returns true.
     */
    public boolean deleteDB(){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        DB.execSQL("DROP TABLE IF EXISTS groups");
        DB.execSQL("DROP TABLE IF EXISTS knockout");
        DB.execSQL("DROP TABLE IF EXISTS knockoutList16");
        DB.execSQL("DROP TABLE IF EXISTS knockoutListQF");
        DB.execSQL("DROP TABLE IF EXISTS knockoutListSF");
        DB.execSQL("DROP TABLE IF EXISTS knockoutListF");
        DB.execSQL("CREATE TABLE IF NOT EXISTS teams(teamKey VARCHAR PRIMARY KEY, teamName VARCHAR, teamFlag VARCHAR, groupName VARCHAR);");   // Grupların gösteriminde kullanılacak
        DB.execSQL("CREATE TABLE IF NOT EXISTS groups(teamKey VARCHAR PRIMARY KEY, match1Own INTEGER, match1Opp INTEGER, match2Own INTEGER, match2Opp INTEGER, match3Own INTEGER, match3Opp INTEGER, O INTEGER,G INTEGER, B INTEGER, M INTEGER, AG INTEGER, YG INTEGER, AV INTEGER, P INTEGER);");
        DB.execSQL("CREATE TABLE IF NOT EXISTS knockout(teamKey VARCHAR PRIMARY KEY, groupCode VARCHAR);");  // A1 B2 vb gruplar gibi string olucak.
        DB.execSQL("CREATE TABLE IF NOT EXISTS knockoutList16(teams16 VARCHAR, last16Own INTEGER, last16Opp INTEGER);");   // IP : Teamx-A1, B2 ...   Kod olarak : Team1 , Team2 ...
        DB.execSQL("CREATE TABLE IF NOT EXISTS knockoutListQF(teamsQF VARCHAR, QFOwn INTEGER, QFOpp INTEGER);");
        DB.execSQL("CREATE TABLE IF NOT EXISTS knockoutListSF(teamsSF VARCHAR, SFOwn INTEGER, SFOpp INTEGER);");
        DB.execSQL("CREATE TABLE IF NOT EXISTS knockoutListF(teamsF VARCHAR, FOwn INTEGER, FOpp INTEGER);");
        return true;
    }

    // boş kalan maç skorlarına 0 atar.
    public void completeScores(){
        SQLiteDatabase DB;
        DB = this.getWritableDatabase();
        Cursor cursor = DB.rawQuery("SELECT * FROM groups",null);
        // Like controlScores, this reads the first row unconditionally, so the groups table must
        // not be empty.
        cursor.moveToFirst();
        do {
            boolean ok = false;
            ContentValues contentValues = new ContentValues();
            // Each of the six match columns is checked on its own, so a row where only match2Opp
            // is NULL gets only that column set. The string "0" goes into an INTEGER column, and
            // SQLite's type affinity stores it as the integer 0.
            if (cursor.getString(cursor.getColumnIndex("match1Own"))==null){
                contentValues.put("match1Own","0");
                ok = true;
            }
            if (cursor.getString(cursor.getColumnIndex("match1Opp"))==null){
                contentValues.put("match1Opp","0");
                ok = true;
            }
            if (cursor.getString(cursor.getColumnIndex("match2Own"))==null){
                contentValues.put("match2Own","0");
                ok = true;
            }
            if (cursor.getString(cursor.getColumnIndex("match2Opp"))==null){
                contentValues.put("match2Opp","0");
                ok = true;
            }
            if (cursor.getString(cursor.getColumnIndex("match3Own"))==null){
                contentValues.put("match3Own","0");
                ok = true;
            }
            if (cursor.getString(cursor.getColumnIndex("match3Opp"))==null){
                contentValues.put("match3Opp","0");
                ok = true;
            }
            // Rows with no NULL score are skipped, so teams whose scores are fully entered are not
            // rewritten.
            if (ok){
                DB.update("groups", contentValues,"teamKey=?", new String[]{cursor.getString(cursor.getColumnIndex("teamKey"))});
            }

        } while (cursor.moveToNext());
        cursor.close();
        DB.close();
    }


}
