/*
 * Stand-in for Jdts.DataObject.JPDBString of the maker's image server client (cannot be had).
 * Callers only hand it to CPISDocumentTxn.GetDocInFile_MT, which has no site name to give back.
 */
package Jdts.DataObject;

public class JPDBString
{
}
