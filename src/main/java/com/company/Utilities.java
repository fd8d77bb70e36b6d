/*
 * Turns a worksheet into JSON files: ReadFileToHashMap reads the rows of a named sheet into maps
 * keyed by header text, GenerateJSONusingTemplate fills a per-row template from those maps between
 * a fixed opening and closing, and GenerateFile writes the result to disk. The row maps are keyed
 * 0, 1, 2 and so on with no gaps, which the generator relies on when it fetches them by index. The
 * other helpers normalise names and file suffixes and build the output folder tree.
 */
package com.company;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Holds no state; every member is static.
 */
public class Utilities {

    /**
     * Returns an empty map when the sheet is not found. Otherwise each non-empty row after the
     * header becomes a map from header text to trimmed cell text, holding only the requested
     * columns that the header contains.
     */
    public static HashMap<Integer, Object> ReadFileToHashMap(Workbook workBook, String excelSheetName, List<String> columnNames) {

        HashMap<Integer, Object> rowMap = new HashMap<Integer, Object>();
        // getSheetIndex gives -1 for an unknown name, which skips all reading.
        if(workBook.getSheetIndex(excelSheetName) > -1) {

            // Getting the sheet with the given name
            Sheet sheet = workBook.getSheet(excelSheetName);

            // Get the index of the last row (blank rows between data rows are skipped below)
            int totalRows = sheet.getLastRowNum();

            //Create Map of String vs. Int so we can iterate through column names where we want to consider which column's information and place them in hashmap accordingly

            Map<String, Integer> map = new HashMap<String, Integer>();
            // Row 0 must be the header; its formatted cell text becomes the lookup key for each
            // column index.
            Row row = sheet.getRow(0);

            //Get the Header row to build column name and column ordinal mapping
            short minColIx = row.getFirstCellNum();
            // getLastCellNum is one past the last cell index, so the loop stops before it; a row
            // with no cells gives -1 for both bounds and the loop does not run.
            short maxColIx = row.getLastCellNum();
            for (short colIx = minColIx; colIx < maxColIx; colIx++) {
                Cell cell = row.getCell(colIx);
                if (cell != null) {
                    // When two headers share the same text, the rightmost column wins because put
                    // replaces the earlier entry.
                    map.put(new DataFormatter().formatCellValue(cell), cell.getColumnIndex());
                }
            }

            // Counts kept rows only, so keys stay contiguous when blank rows are skipped: data in
            // sheet rows 1 and 3 with row 2 blank gives keys 0 and 1.
            Integer iRowMap = 0;
            // Loop through rows
            for (int x = 1; x <= totalRows; x++) {

                // Getting the data row at index x
                Row dataRow = sheet.getRow(x);
                Map<String, String> cellMap = new HashMap<String, String>();

                if (!checkIfRowIsEmpty(dataRow)) {

                    // Let us loop through all the columns
                    for (String s : columnNames) {
                        // Requested columns absent from the header are left out of the row map,
                        // and the generator later fills their placeholders with empty text.
                        if (map.containsKey(s)) {
                            try {
                                // formatCellValue returns the text as the cell's format displays
                                // it, so a number keeps its shown form rather than its raw double.
                                DataFormatter fmt = new DataFormatter();
                                String cellValue = "";
                                Cell cell = dataRow.getCell(map.get(s));
                                if (cell != null) {
                                    cellValue = fmt.formatCellValue(cell);
                                }
                                // An empty cell still stores "", so the key is present; only a
                                // cell that throws while being read is left out.
                                cellMap.put(s, cellValue.trim());
                            } catch (Exception ex) {
                                //If there's cell evaluation error, then do not include that
                            }
                        }
                    }

                    rowMap.put(iRowMap++, cellMap);
                }

            }
        }

        return rowMap;
    }

    /**
     * A row is empty when it is missing, has no cells, or every cell is null, of blank type, or
     * has an empty text form. A cell holding only spaces is not empty here, so such a row is kept
     * and its values trim to "".
     */
    public static boolean checkIfRowIsEmpty(Row row) {
        if (row == null) {
            return true;
        }
        // getLastCellNum returns -1 for a row with no cells, which this catches before the loop.
        if (row.getLastCellNum() <= 0) {
            return true;
        }
        boolean isEmptyRow = true;
        for(int cellNum = row.getFirstCellNum(); cellNum < row.getLastCellNum(); cellNum++) {
            Cell cell = row.getCell(cellNum);
            if(cell != null && cell.getCellType() != Cell.CELL_TYPE_BLANK && cell.toString().length() > 0) {
                isEmptyRow = false;
            }
        }
        return isEmptyRow;
    }

    /**
     * Builds one document: metainfo, then dmdtemplate once per row with each "@@" plus column name
     * replaced by that row's value, then the last character removed and metainfoEnd added. Rows
     * are fetched by keys 0 to size()-1, so data must have contiguous integer keys, as
     * ReadFileToHashMap produces.
     */
    public static String GenerateJSONusingTemplate(HashMap<Integer, Object>  data,
                                                   String metainfo,
                                                   String metainfoEnd,
                                                   String dmdtemplate,
                                                   List<String> columnNames,
                                                   String regexFilter,
                                                   String regexReplace) {
        String resultJSON = metainfo;

        for (int x = 0; x < data.size(); x++) {
            String dmdJSON = dmdtemplate;
            Map<String, String> rowMap = (Map<String, String>) data.get(x);
            for (String s : columnNames) {
                // A column absent from the row map leaves cellValue empty, so its placeholder is
                // cleared rather than left in place.
                String cellValue = "";

                if (rowMap.containsKey(s)) {
                    cellValue = rowMap.get(s);
                } else if ("INTERNAL NAME".equals(s)) //Sometimes internal name may have to be computed as it isn't specified
                {
                    // When INTERNAL NAME is missing but NAME is present, the value comes from NAME
                    // through a regular-expression replace; with regexFilter "\\s" and
                    // regexReplace "", NAME "Sales Manager" becomes "SalesManager". Without NAME
                    // the placeholder gets empty text.
                    if (!rowMap.containsKey(s) && rowMap.containsKey("NAME")) {
                        //In case, if internal name isn't provided, then reformat the name based on regular expressions
                        cellValue = rowMap.get("NAME");
                        cellValue = cellValue.replaceAll(regexFilter, regexReplace);
                    } else {
                        cellValue = coalesce(rowMap.get(s), "");
                    }
                }

                // String.replace is literal and replaces every occurrence. A column name that is a
                // prefix of another placeholder would also hit part of it: with columns NAME and
                // NAMES, handling NAME first turns "@@NAMES" into the NAME value plus "S", so
                // columnNames order can matter.
                dmdJSON = dmdJSON.replace("@@" + s, cellValue);

            }

            // An entry that comes out blank adds nothing.
            if (dmdJSON.trim().length() > 0) {
                resultJSON += dmdJSON;
            }
        }

        // Drop the trailing separator left by the last body entry
        if (resultJSON.length() > metainfo.length()) {
            // The length test skips the cut when no entry was appended, so zero rows give metainfo
            // directly followed by metainfoEnd, for the role template "...[" then "]}".
            resultJSON = resultJSON.substring(0, resultJSON.length() - 1);
        }

        resultJSON += metainfoEnd;

        return resultJSON;
    }

    /**
     * Writes payload to filename, replacing any existing content, in the platform default charset
     * that FileWriter uses. An IOException is printed to standard output and not rethrown, so the
     * caller gets no signal that writing failed.
     */
    public static void GenerateFile(String filename, String payload)
    {
        // try-with-resources closes, and so flushes, the writer even when write throws.
        try (BufferedWriter out = new BufferedWriter(new FileWriter(filename))) {
            out.write(payload);
        }
        catch (IOException e)
        {
            System.out.println("Exception "+e.toString());
        }
    }

    /**
     * Returns the first non-null argument, or null when all are null or none are given.
     */
    public static <T> T coalesce(T... params) {
        for (T param : params) {
            if (param != null) {
                return param;
            }
        }
        return null;
    }

    /**
     * Reduces a name to lowercase letters and digits: "Product Name (EN)" becomes "Product Name
     * EN", then "ProductNameEN", then "productnameen". Null input returns null.
     */
    public static String formatName(String input)
    {
        String result = null;
        if(input != null) {
            result = input;
            // Keeps only ASCII letters, digits and whitespace; accented letters are dropped as
            // well.
            result = result.replaceAll("[^a-zA-Z0-9\\s]", "");
            // Removes only the space character; tabs or line breaks inside the text stay, and trim
            // below removes them only at the ends.
            result = result.replace(" ", "");
            result = result.toLowerCase();
            result = result.trim();
        }

        return result;
    }

    /**
     * Makes a file-name suffix start with a dash: null or "" gives "", "v2" gives "-v2", and "-v2"
     * is returned unchanged.
     */
    public static String RationalizeSuffix(String fileNameSuffix)
    {
        String suffix = "";
        if(fileNameSuffix == null || fileNameSuffix.isEmpty())
        {
            suffix = "";
        }
        else if(fileNameSuffix.startsWith("-"))
        {
            suffix = fileNameSuffix;
        }
        else{
            suffix = "-" + fileNameSuffix;
        }

        return suffix;
    }

    /**
     * Creates path with any missing parents, then six numbered subfolders inside it, each joined
     * with pathDelimiter; "out" with "/" gives "out/10-foundation".
     */
    public static void CreateFolderStructure(String path, String pathDelimiter)
    {
        File jsonFolder = new File(path);
        if(!jsonFolder.exists()) {
            // mkdirs is used here because several levels of path may be missing; the subfolders
            // can use mkdir since their parent exists by then. Return values are ignored, so a
            // failed creation goes unreported.
            jsonFolder.mkdirs();
        }

        String values =
                "10-foundation\n" +
                "13-entitymodels\n" +
                "20-contexts\n" +
                "21-contextualmodel\n" +
                "30-referencemodel\n" +
                "31-referencedata\n";

        // split drops the trailing empty string left by the final "\n", so exactly six names
        // result.
        List<String> folderNames = Arrays.asList(values.split("\\n"));

        for (String folderName : folderNames) {
            File directory = new File(path + pathDelimiter + folderName);
            if(!directory.exists()) {
                directory.mkdir();
            }
        }
    }

}
