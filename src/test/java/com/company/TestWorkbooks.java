package com.company;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonReader;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/** Builds the workbooks the tests feed to the program, and reads back the JSON files it writes. */
class TestWorkbooks {
    /**
     * Tests that call Main directly use this workbook without saving it.
     */
    final XSSFWorkbook workbook = new XSSFWorkbook();

    /** Adds a tab whose first row is the header and the others its data rows, one ";"-separated string a row ("" leaves no row). */
    TestWorkbooks sheet(String name, String... rows) {
        Sheet sheet = workbook.createSheet(name);
        // The row index follows the argument index, so a skipped "" leaves a gap and later rows
        // keep their place.
        for (int r = 0; r < rows.length; r++) {
            if (rows[r].isEmpty()) {
                continue;
            }
            Row row = sheet.createRow(r);
            // The limit -1 keeps trailing empty strings, so every cell stays in its column.
            String[] cells = rows[r].split(";", -1);
            for (int c = 0; c < cells.length; c++) {
                // An empty string creates no cell, leaving the cell blank.
                if (!cells[c].isEmpty()) {
                    row.createCell(c).setCellValue(cells[c]);
                }
            }
        }
        return this;
    }

    void save(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
    }

    static JsonObject readJson(File file) throws IOException {
        try (JsonReader reader = Json.createReader(new FileReader(file))) {
            return reader.readObject();
        }
    }

    /** The object of the file's collection whose key holds the value. */
    static JsonObject find(File file, String collection, String key, String value) throws IOException {
        for (JsonObject object : readJson(file).getJsonArray(collection).getValuesAs(JsonObject.class)) {
            // getString throws when an object lacks the key or holds a non-string under it.
            if (object.getString(key).equals(value)) {
                return object;
            }
        }
        throw new AssertionError(value + " not in " + file);
    }
}
