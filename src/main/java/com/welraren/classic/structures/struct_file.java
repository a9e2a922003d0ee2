/*
 * Plain data for a stored file record tied to an account, item or note, with title, reference,
 * primary and sync flags.
 */
package com.welraren.classic.structures;

public class struct_file {
    public int cAccountId;
    public Integer cFileId;
    public String nameFile;
    public String note;
    public String refNumber;
    public String title;
    public Boolean primary;
    public int active;
    public int SyncFlag;
    public Integer userid;
    public Integer cItemId;
    public Integer cNoteId;
}
