// Stand-in for the Kernal ID-card OCR SDK (vendor library, served by no registry here): the result of one
// recognition, field names and recognised values side by side. The stand-in OCR never recognises
// anything (its licence files are absent), so only a test builds one.
package kernal.idcard.android;

public class ResultMessage {

    public String[] GetFieldName;
    public String[] GetRecogResult;

    public ResultMessage() {
        GetFieldName = new String[0];
        GetRecogResult = new String[0];
    }

    public ResultMessage(String[] fieldNames, String[] recogResults) {
        GetFieldName = fieldNames;
        GetRecogResult = recogResults;
    }
}
