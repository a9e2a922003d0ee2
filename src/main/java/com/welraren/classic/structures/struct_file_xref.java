/*
 * Links an item to a file, with primary, active and sync flags.
 */
package com.welraren.classic.structures;

public class struct_file_xref {

    public int cItemId,cFileId,syncFlag,primary,active,cItemFileXrefId;
}
