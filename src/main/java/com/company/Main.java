package com.company;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Drives the conversion of DMD spreadsheets into JSON model files. All methods are static and keep
 * no state; the settings shared between workbooks travel in the globalVars map passed along.
 */
public class Main {
    /**
     * The only method that gets initially called.  This starts the input form and awaits user interaction
     *
     * @param args - String array for arguments
     * @throws IOException if there is an issue while interacting with the files
     */
    public static void main(String[] args) throws IOException {
        // create instance of the Input form to accept request
        InputForm inputForm = new InputForm();

        //run the input form
        inputForm.start();
    }


    /**
     * Method to generate Seed Models to be used as foundation models in the data model builder
     *
     * @param jsonFolderpath The root folder where all the DMD json files will be placed
     * @param pathDelimiter The separator character used in paths
     */
    public static void GenerateSeedModels(String jsonFolderpath, String pathDelimiter) {
        // jsonFolderpath is joined without a separator, so it must already end with pathDelimiter.
        // For example, "out/" gives "out/10-foundation/00-seedData.json", while "out" would give
        // "out10-foundation/00-seedData.json". These files come from fixed templates and are
        // written on every run, whichever spreadsheets were chosen.
        Process00SeedData(jsonFolderpath + "10-foundation" + pathDelimiter + "00-seedData.json");
        Process01Domain(jsonFolderpath + "10-foundation" + pathDelimiter + "01-domain.json");
        Process02AttributeModels(jsonFolderpath + "10-foundation" + pathDelimiter + "02-attributeModels.json");
        Process02RelationshipTypes(jsonFolderpath + "10-foundation" + pathDelimiter + "02-relationshipTypes.json");
        // Suppose the domain stays "generic" and the rationalized suffix is empty. Then
        // ProcessEntitiesTab later opens this same path when the Entities tab has rows, so the
        // base model's entity list replaces this seed file.
        Process02EntityTypeGeneric(jsonFolderpath + "10-foundation" + pathDelimiter + "02-entityType-generic.json");
        Process03Locale(jsonFolderpath + "10-foundation" + pathDelimiter + "03-locale.json");
        Process04Source(jsonFolderpath + "10-foundation" + pathDelimiter + "04-source.json");
    }


    /**
     * Method to Process Data Model files.
     *
     * @param dmdFileLocation - The path to the folder holding the files that will be converted into JSON
     * @param jsonFolderLocation - The path to where the JSON model files will be saved
     * @param baseFileName - Excel file name of the base model
     * @param referenceFileName - Excel file name of the reference data model
     * @param taxonomyFileName - Excel file name of the taxonomy model
     * @param damBaseFileName - Excel file name of the DAM base model
     * @param damCustomerFileName - Excel file name of the DAM model which generates a separate set of
     *                            customer-specific json files
     */
    public static void ProcessDataModel(String dmdFileLocation, String jsonFolderLocation, String baseFileName, String referenceFileName,
                                        String taxonomyFileName, String damBaseFileName, String damCustomerFileName) {
        // Every generator in this run receives this same Metainfo value.
        DMDModels.Metainfo metainfo = DMDModels.Metainfo.DataLoadTool;

        // Initialize globalVars with defaults; they can be overridden from the METADATA tab of the excel files
        HashMap<String,String> globalVars = new HashMap<>();
        // These defaults are set once per ProcessDataModel call, and every workbook gets the same
        // map. A METADATA value read from an earlier workbook therefore stays in force for the
        // later ones unless they set it again. For example, DOMAIN "retail" in the base file makes
        // the reference file write "02-entityType-retail.json" even when its own METADATA tab has
        // no DOMAIN row.
        globalVars.put("delimiter", "||");
        globalVars.put("source", "internal");
        globalVars.put("locale", "en-US");
        globalVars.put("domain", "generic");

        // Initialize pathdelimiter for the output json files based on the local operating system
        String pathDelimiter = File.separator;

        // Generate the folder structure for the json files
        Utilities.CreateFolderStructure(jsonFolderLocation, pathDelimiter);

        // Create the seed files with the default values that don't change often for a particular domain structure
        GenerateSeedModels(jsonFolderLocation, pathDelimiter);

        // The workbooks run in a fixed order: base, DAM base, DAM customer, taxonomy, reference.
        // METADATA values carry forward, and later writes replace files at equal paths. Reordering
        // these blocks changes both the output names and which file survives at a shared path. An
        // IOException from one workbook stops all the ones after it, but the seed files have
        // already been written by then.
        try {
            //Process and Generate the files from the excel models that were specified by the user in the UI
            if (!baseFileName.isEmpty()) {
                // DMD Spreadsheet model for generic or specific client
                ProcessBaseModelDMD(dmdFileLocation + baseFileName, globalVars, jsonFolderLocation, pathDelimiter, metainfo);
            }
            // As with the base file, dmdFileLocation is joined to the file name directly, so it
            // must end with a separator. An empty file name skips that model entirely.
            if (!damBaseFileName.isEmpty()) {
                // DMD Spreadsheet model for generic or specific client
                ProcessBaseModelDMD(dmdFileLocation + damBaseFileName, globalVars, jsonFolderLocation, pathDelimiter, metainfo);
            }
            // The "jcp" suffix is appended, after Utilities.RationalizeSuffix, to every output
            // file name of this workbook. This keeps the customer-specific files apart from the
            // base model's files.
            if (!damCustomerFileName.isEmpty()) {
                // DMD Spreadsheet model for specific client
                ProcessBaseModelDMD(dmdFileLocation + damCustomerFileName, globalVars, jsonFolderLocation, pathDelimiter, metainfo, "jcp");
            }
            if (!taxonomyFileName.isEmpty()) {
                // DMD Spreadsheet model for taxonomies
                ProcessTaxonomyModelDMD(dmdFileLocation + taxonomyFileName, globalVars, jsonFolderLocation, pathDelimiter, metainfo);
            }
            if (!referenceFileName.isEmpty()) {
                // DMD Spreadsheet model for reference data
                ProcessReferenceModelDMD(dmdFileLocation + referenceFileName, globalVars, jsonFolderLocation, pathDelimiter, metainfo);
            }
        } catch (IOException ie) {
            // The dialog is the only report of the failure. The method then returns normally, and
            // files written before the failing workbook stay on disk.
            JOptionPane.showMessageDialog(new JFrame("Error"), "Error in processing data model: " + ie.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Method to create the standard data model definitions
     * @param fileLocation - The path and file name of the excel model
     * @throws IOException standard Java error handling
     */
    public static void ProcessBaseModelDMD(String fileLocation, HashMap globalVars, String jsonFolderLocation, String pathDelimiter, DMDModels.Metainfo metainfo) throws IOException {
        // An empty suffix keeps the plain output file names.
        ProcessBaseModelDMD(fileLocation, globalVars, jsonFolderLocation, pathDelimiter, metainfo, "");
    }

    /**
     * Method to Process DMD files for the Base structure.
     *
     * @param fileLocation - The path and file name that should be used to populate the JSON files
     * @param jsonFolderLocation - The path where the JSON model files will be saved
     * @param fileNameSuffix - to be appended to the JSON filenames for customer-specific data model files
     * @throws IOException standard Java error handling
     */
    public static void ProcessBaseModelDMD(String fileLocation, HashMap globalVars, String jsonFolderLocation, String pathDelimiter, DMDModels.Metainfo metainfo, String fileNameSuffix) throws IOException {
        // Rationalize first, because the suffix is embedded in every output name built below.
        fileNameSuffix = Utilities.RationalizeSuffix(fileNameSuffix);

        // try-with-resources closes the workbook and the stream even when a step throws. METADATA
        // must be read first, because every output name below embeds globalVars.get("domain").
        try (FileInputStream inputStream = new FileInputStream(new File(fileLocation));
             Workbook workbook = new XSSFWorkbook(inputStream)) {

            //====================================================
            // Step 1 - 00 Meta Data Tab (This should be used as a dictionary file for various globalVars)
            //====================================================
            ProcessMetaDataTab(workbook, globalVars);

            //====================================================
            // Step 2 - 02 Entity Tab
            //====================================================
            ProcessEntitiesTab(workbook, jsonFolderLocation + "10-foundation" + pathDelimiter + "02-entityType-" + globalVars.get("domain") + fileNameSuffix + ".json", metainfo, globalVars);


            //====================================================
            // Step 3 - 07 Attribute Tab
            //====================================================
            ProcessAttributeTab(workbook, jsonFolderLocation + "13-entitymodels" + pathDelimiter + "07-attributeModel-" + globalVars.get("domain") + fileNameSuffix + ".json", metainfo, globalVars);


            //====================================================
            // Step 4 - 08 Relationships Tab
            //====================================================
            ProcessRelationshipTab(workbook, jsonFolderLocation + "13-entitymodels" + pathDelimiter + "08-relationshipType-" + globalVars.get("domain") + fileNameSuffix + ".json", metainfo, globalVars);


            //====================================================
            // Step 7 - 13 EARC Models Tab
            //====================================================
            String filename1 = jsonFolderLocation + "13-entitymodels" + pathDelimiter + "12-entityManageModel-" + globalVars.get("domain") + fileNameSuffix + ".json";
            // All four names use the domain as updated by this workbook's METADATA tab. For
            // example, domain "generic" with an empty suffix gives
            // ".../13-entitymodels/13-entityValidationModel-generic.json".
            String filename2 = jsonFolderLocation + "13-entitymodels" + pathDelimiter + "13-entityValidationModel-" + globalVars.get("domain") + fileNameSuffix + ".json";
            String filename3 = jsonFolderLocation + "13-entitymodels" + pathDelimiter + "14-entityDisplayModel-" + globalVars.get("domain") + fileNameSuffix + ".json";
            String filename4 = jsonFolderLocation + "13-entitymodels" + pathDelimiter + "15-entityDefaultValueModel-" + globalVars.get("domain") + fileNameSuffix + ".json";

            // Initialize the attributeModel Hashmap here before we get into the model tab so that the attributes don't need to be looked up again
            HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap = InitializeAttributeMap(workbook);

            // The attribute map comes from this workbook's own attributes tab, so EARC rows can
            // fall back only to attributes defined in the same file.
            ProcessEARCModelTab(workbook, filename1, filename2, filename3, filename4, attributeModelHashMap, metainfo);
        }
    }

    /**
     * Method to process the Metadata tab to fill the hashmap of global variables
     *
     * @param workbook - Main excel sheet
     */
    public static void ProcessMetaDataTab(Workbook workbook, HashMap globalVars) {
        // Read the 00 - Metadata tab, if exists
        if (workbook.getSheetIndex("METADATA") > -1) {
            Sheet metadataSheet = workbook.getSheet("METADATA");
            // Row 0 holds the headers. getLastRowNum is the zero-based index of the last row,
            // hence the inclusive bound.
            for (int x = 1; x <= metadataSheet.getLastRowNum(); x++) {
                Row dataRow = metadataSheet.getRow(x);
                if (Utilities.checkIfRowIsEmpty(dataRow) == false) {
                    // RETURN_BLANK_AS_NULL turns blank or absent cells into null. A key without a
                    // value, or a value without a key, therefore leaves the current setting
                    // untouched.
                    Cell cell = dataRow.getCell(0, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
                    Cell valCell = dataRow.getCell(1, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
                    if (cell != null && valCell != null) {
                        // Keys match case-insensitively. Unknown keys are ignored, and a repeated
                        // key keeps its last value. Both cells are read as strings, so they must
                        // be text cells; POI throws IllegalStateException for a numeric cell.
                        if (cell.getStringCellValue().equalsIgnoreCase("DELIMITER")) {
                            globalVars.put("delimiter", valCell.getStringCellValue());
                        }
                        if (cell.getStringCellValue().equalsIgnoreCase("DOMAIN")) {
                            globalVars.put("domain", valCell.getStringCellValue());
                        }
                        if (cell.getStringCellValue().equalsIgnoreCase("SOURCE")) {
                            globalVars.put("source", valCell.getStringCellValue());
                        }
                        if (cell.getStringCellValue().equalsIgnoreCase("LOCALE")) {
                            globalVars.put("locale", valCell.getStringCellValue());
                        }
                    }
                }
            }
        }

    }

    /**
     * Generate the json file 00-seeddata.json
     */
    public static void Process00SeedData(String fileName) {
        // Seed templates take no spreadsheet input; the file content is the template body as it
        // stands.
        JSONTemplates.SeedJSONTemplate dmdJSONtemplate = new JSONTemplates.SeedJSONTemplate();
        Utilities.GenerateFile(fileName, dmdJSONtemplate.bodytemplate);
    }

    /**
     * Generate the json file 01-domain.json
     */
    public static void Process01Domain(String fileName) {
        JSONTemplates.DomainJSONTemplate dmdJSONtemplate = new JSONTemplates.DomainJSONTemplate();
        Utilities.GenerateFile(fileName, dmdJSONtemplate.bodytemplate);
    }

    public static void Process02AttributeModels(String fileName) {
        JSONTemplates.AttributeModelsJSONTemplate dmdJSONtemplate = new JSONTemplates.AttributeModelsJSONTemplate();
        Utilities.GenerateFile(fileName, dmdJSONtemplate.bodytemplate);
    }

    public static void Process02RelationshipTypes(String fileName) {
        JSONTemplates.RelationshipTypeJSONTemplate dmdJSONtemplate = new JSONTemplates.RelationshipTypeJSONTemplate();
        Utilities.GenerateFile(fileName, dmdJSONtemplate.bodytemplate);
    }

    /**
     * Generate the json file 02-entityType-generic.json
     */
    public static void Process02EntityTypeGeneric(String fileName) {
        JSONTemplates.EntityTypeGenericJSONTemplate dmdJSONtemplate = new JSONTemplates.EntityTypeGenericJSONTemplate();
        Utilities.GenerateFile(fileName, dmdJSONtemplate.bodytemplate);
    }

    /**
     * Generate the json file 03-locale.json
     */
    public static void Process03Locale(String fileName) {
        JSONTemplates.LocaleJSONTemplate dmdJSONtemplate = new JSONTemplates.LocaleJSONTemplate();
        Utilities.GenerateFile(fileName, dmdJSONtemplate.bodytemplate);
    }

    /**
     * Generate the json file 04-source.json
     */
    public static void Process04Source(String fileName) {
        JSONTemplates.SourceJSONTemplate dmdJSONtemplate = new JSONTemplates.SourceJSONTemplate();
        Utilities.GenerateFile(fileName, dmdJSONtemplate.bodytemplate);
    }


    /**
     * Method to create 02-entityType-taxonomy.json file
     *
     * @param fileName - The path and file name that should be used to save off the JSON array
     */
    public static void Process02EntityTypeTaxonomy(String fileName) {
        // Taxonomy entity types come from a fixed template; nothing from the workbook goes into
        // this file.
        JSONTemplates.EntityTypeTaxonomyJSONTemplate dmdJSONtemplate = new JSONTemplates.EntityTypeTaxonomyJSONTemplate();
        Utilities.GenerateFile(fileName, dmdJSONtemplate.bodytemplate);
    }

    /**
     * Method to Process DMD files for Taxonomy spreadsheets.
     *
     * @param fileLocation - The path and file name that should be used to populate the JSON files
     * @param jsonFolderLocation - The path where the JSON model files will be saved
     * @throws IOException standard Java error handling
     */

    public static void ProcessTaxonomyModelDMD(String fileLocation, HashMap globalVars, String jsonFolderLocation, String pathDelimiter, DMDModels.Metainfo metainfo) throws IOException {
        ProcessTaxonomyModelDMD(fileLocation, globalVars, jsonFolderLocation, pathDelimiter, metainfo, "");
    }

    public static void ProcessTaxonomyModelDMD(String fileLocation, HashMap globalVars, String jsonFolderLocation, String pathDelimiter, DMDModels.Metainfo metainfo, String fileNameSuffix) throws IOException {
        fileNameSuffix = Utilities.RationalizeSuffix(fileNameSuffix);

        // Unlike the base model, the output names here use the fixed word "taxonomy" instead of
        // the domain. METADATA is still read so that later workbooks and the generators see its
        // values.
        try (FileInputStream inputStreamTaxonomy = new FileInputStream(new File(fileLocation));
             Workbook workbookTaxonomy = new XSSFWorkbook(inputStreamTaxonomy)) {
            //====================================================
            // Step 1 - 00 Meta Data Tab
            //====================================================
            ProcessMetaDataTab(workbookTaxonomy, globalVars);

            //====================================================
            // Step 2 - 02 Entity Tab
            //====================================================
            Process02EntityTypeTaxonomy(jsonFolderLocation + "10-foundation" + pathDelimiter + "02-entityType-taxonomy" + fileNameSuffix + ".json");

            //====================================================
            // Step 3 - 07 Attribute Tab
            //====================================================
            ProcessAttributeTab(workbookTaxonomy, jsonFolderLocation + "13-entitymodels" + pathDelimiter + "07-attributeModel-taxonomy" + fileNameSuffix + ".json", metainfo, globalVars);

            //====================================================
            // Step 4 - 08 Relationships Tab
            //====================================================
            ProcessRelationshipTab(workbookTaxonomy, jsonFolderLocation + "13-entitymodels" + pathDelimiter + "08-relationshipType-taxonomy" + fileNameSuffix + ".json", metainfo, globalVars);

            //====================================================
            // Step 5 - 22 Categories Tab
            //====================================================
            ProcessCategoriesTab(workbookTaxonomy, jsonFolderLocation + "20-contexts" + pathDelimiter + "10-contexts-taxonomy" + fileNameSuffix + ".json", metainfo, globalVars);

            //====================================================
            // Step 6 - Category Model Tab
            //====================================================

            // Let's initialize the attribute Map before processing the Category model tab
            HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap = InitializeAttributeMap(workbookTaxonomy);

            // These four contextual file names carry no domain, so they depend only on the suffix.
            String filename1 = jsonFolderLocation + "21-contextualmodel" + pathDelimiter + "16-contextualManageModel" + fileNameSuffix + ".json";
            String filename2 = jsonFolderLocation + "21-contextualmodel" + pathDelimiter + "17-contextualValidationModel" + fileNameSuffix + ".json";
            String filename3 = jsonFolderLocation + "21-contextualmodel" + pathDelimiter + "18-contextualDisplayModel" + fileNameSuffix + ".json";
            String filename4 = jsonFolderLocation + "21-contextualmodel" + pathDelimiter + "19-contextualDefaultValueModel" + fileNameSuffix + ".json";

            ProcessCategoryModelTab(workbookTaxonomy, filename1, filename2, filename3, filename4, attributeModelHashMap, metainfo);
        }
    }

    /**
     * Method to Process DMD files for Reference spreadsheets.
     *
     * @param fileLocation - The path and file name that should be used to populate the JSON files
     * @param jsonFolderLocation - The path where the JSON model files will be saved
     * @throws IOException standard Java error handling
     */
    public static void ProcessReferenceModelDMD(String fileLocation, HashMap globalVars, String jsonFolderLocation, String pathDelimiter, DMDModels.Metainfo metainfo) throws IOException {
        ProcessReferenceModelDMD(fileLocation, globalVars, jsonFolderLocation, pathDelimiter, metainfo, "");
    }

    public static void ProcessReferenceModelDMD(String fileLocation, HashMap globalVars, String jsonFolderLocation, String pathDelimiter, DMDModels.Metainfo metainfo, String fileNameSuffix) throws IOException {
        fileNameSuffix = Utilities.RationalizeSuffix(fileNameSuffix);

        try (FileInputStream inputStreamReference = new FileInputStream(new File(fileLocation));
             Workbook workbookReference = new XSSFWorkbook(inputStreamReference)) {
            //====================================================
            // Step 1 - 00 Meta Data Tab
            //====================================================
            ProcessMetaDataTab(workbookReference, globalVars);

            //====================================================
            // Step 2 - 07 Attribute Tab
            //====================================================
            HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap = InitializeAttributeMap(workbookReference);

            // This uses the same file-name pattern as the base model's Entities step. With an
            // unchanged domain and suffix, the reference workbook runs last and replaces the base
            // model's 02-entityType file at that path.
            ProcessReferenceDataNameTab(workbookReference, jsonFolderLocation + "10-foundation" + pathDelimiter + "02-entityType-" + globalVars.get("domain") + fileNameSuffix + ".json", metainfo, globalVars);

            ProcessReferenceDataManageModel(workbookReference, jsonFolderLocation + "30-referencemodel" + pathDelimiter + "09-referenceDataManageModel" + fileNameSuffix + ".json", attributeModelHashMap, metainfo);

            // This is a folder path ending in the separator, for example "out/31-referencedata/"
            // with an empty suffix. The suffix attaches to the folder name, not to the files
            // inside it.
            ProcessReferenceData(workbookReference, jsonFolderLocation + "31-referencedata" + fileNameSuffix + pathDelimiter, metainfo, attributeModelHashMap, globalVars);
        }
    }

    /**
     * Method to read the Entities tab of an excel document and write it out as JSON.
     *
     * @param workbook - excel workbook to read from
     * @param fileName - String filename of where the finalized JSON array should be saved
     * @param metainfo - Expected source system
     */
    public static void ProcessEntitiesTab(Workbook workbook, String fileName, DMDModels.Metainfo metainfo, HashMap globalVars) {
        ExcelTabModel.EntityTab tab = new ExcelTabModel.EntityTab();

        // Process using collection method
        HashMap<Integer, Object> data = Utilities.ReadFileToHashMap(workbook, tab.sheetName, tab.columnNames);

        // If a hashmap of values were retrieved then start processing
        if (data.size() > 0) {
            // Write the information to the specified json file
            OutputStreamWriter writer = null;
            try {
                // FileOutputStream creates the file or truncates an existing one. A missing folder
                // raises FileNotFoundException, which is only printed, and processing continues
                // with the next tab.
                writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileName)));
                GenerateJSON.GenerateEntityJSON(writer, data, metainfo, globalVars);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    public static void ProcessAttributeTab(Workbook workbook, String fileName, DMDModels.Metainfo metainfo, HashMap globalVars) {
        ExcelTabModel.AttributesTab tab = new ExcelTabModel.AttributesTab();

        // Process using collection method
        HashMap<Integer, Object> data = Utilities.ReadFileToHashMap(workbook, tab.sheetName, tab.columnNames);

        // Initialize the attribute Map here so that we don't need to continually relook up the attributes for their properties
        HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap = InitializeAttributeMap(workbook);

        // If a hashmap of values were retrieved then start processing
        if (data.size() > 0) {
            // Write the information to the specified json file
            OutputStreamWriter writer = null;
            try {
                writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileName)));
                GenerateJSON.GenerateAttributeModelJSON(writer, data, metainfo, attributeModelHashMap, globalVars);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Method to read the Relationships tab of an excel document and write it out as JSON.
     *
     * @param workbook - excel workbook to read from
     * @param fileName - String filename of where the finalized JSON array should be saved
     * @param metainfo - Expected source system
     */
    public static void ProcessRelationshipTab(Workbook workbook, String fileName, DMDModels.Metainfo metainfo, HashMap globalVars) {
        // *************
        // Relationships Tab
        // *************
        HashMap<String, DMDModels.EARCRelationshipModel> relationshipModelHashMap = InitializeRelationshipModelMap(workbook);

        // If a hashmap of values were retrieved then start processing
        if (relationshipModelHashMap.size() > 0) {
            // Write the information to the specified json file
            OutputStreamWriter writer = null;
            // The output follows the relationship map rather than the raw rows, so duplicate NAME
            // rows produce one relationship.
            try {
                writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileName)));
                GenerateJSON.GenerateRelationshipModelJSON(writer, metainfo, relationshipModelHashMap, globalVars);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method to read the Roles tab of an excel document and write it out as JSON.
     *
     * @param workbook - excel workbook to read from
     * @param fileName - String filename of where the finalized JSON array should be saved
     */
    public static void ProcessRolesTab(Workbook workbook, String fileName) {
        JSONTemplates.RolesJSONTemplate dmdJSONtemplate = new JSONTemplates.RolesJSONTemplate();
        ExcelTabModel.RolesTab tab = new ExcelTabModel.RolesTab();

        // Process using collection method
        HashMap<Integer, Object> data = Utilities.ReadFileToHashMap(workbook, tab.sheetName, tab.columnNames);

        // Take the data from the spreadsheet and insert it into the JSON template
        String result = Utilities.GenerateJSONusingTemplate(data, dmdJSONtemplate.metaInfoBegin, dmdJSONtemplate.metaInfoEnd,
                dmdJSONtemplate.bodytemplate, tab.columnNames, tab.regexFilter, tab.regexReplace);

        // Unlike the tab writers above, this writes the file even when the tab has no rows.
        Utilities.GenerateFile(fileName, result);

    }


    /**
     * Method to read the Users tab of an excel document and write it out as JSON.
     *
     * @param workbook - excel workbook to read from
     * @param fileName - String filename of where the finalized JSON array should be saved
     */
    public static void ProcessUserTab(Workbook workbook, String fileName) {
        JSONTemplates.UserJSONTemplate dmdJSONtemplate = new JSONTemplates.UserJSONTemplate();
        ExcelTabModel.UsersTab tab = new ExcelTabModel.UsersTab();

        // Process using collection method
        HashMap<Integer, Object> data = Utilities.ReadFileToHashMap(workbook, tab.sheetName, tab.columnNames);

        // Take the data from the spreadsheet and insert it into the JSON template
        String result = Utilities.GenerateJSONusingTemplate(data, dmdJSONtemplate.metaInfoBegin, dmdJSONtemplate.metaInfoEnd,
                dmdJSONtemplate.bodytemplate, tab.columnNames, tab.regexFilter, tab.regexReplace);

        // The file is written even when the tab has no rows.
        Utilities.GenerateFile(fileName, result);
    }


    /**
     * Fills every display and validation property of eam for one attribute through
     * GetAttributePropertyHelper. For example, take a row with a blank DISPLAY TYPE for an
     * attribute whose attributes-tab row says "DropDown": the result is "DropDown". If neither has
     * a value, the result is "TextBox". The same eam is changed in place and returned, so callers
     * may ignore the result.
     */
    public static DMDModels.EARCAttributeModel EAMhelper(String attributeName, DMDModels.EARCAttributeModel eam, Map<String, String> rowMap,
                                                         HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap) {

        eam.displayName = GetAttributePropertyHelper(attributeName, "DISPLAY NAME", rowMap, attributeModelHashMap);
        eam.Group = GetAttributePropertyHelper(attributeName, "GROUP", rowMap, attributeModelHashMap);
        eam.displayType = GetAttributePropertyHelper(attributeName, "DISPLAY TYPE", rowMap, attributeModelHashMap);
        eam.displaySequence = GetAttributePropertyHelper(attributeName, "DISPLAY SEQUENCE", rowMap, attributeModelHashMap);
        eam.dataType = GetAttributePropertyHelper(attributeName, "DATATYPE", rowMap, attributeModelHashMap);
        eam.helpText = GetAttributePropertyHelper(attributeName, "HELP TEXT", rowMap, attributeModelHashMap);
        eam.isMandatory = GetAttributePropertyHelper(attributeName, "IS MANDATORY?", rowMap, attributeModelHashMap);
        eam.isMultValued = GetAttributePropertyHelper(attributeName, "IS MULTI-VALUED?", rowMap, attributeModelHashMap);
        eam.defaultValue = GetAttributePropertyHelper(attributeName, "DEFAULT VALUE", rowMap, attributeModelHashMap);
        eam.usesReferenceData = GetAttributePropertyHelper(attributeName, "USES REFERENCE DATA", rowMap, attributeModelHashMap);
        eam.referenceDataThumbNail = GetAttributePropertyHelper(attributeName, "REFERENCE DATA THUMBNAIL", rowMap, attributeModelHashMap);
        eam.referenceDataTitle = GetAttributePropertyHelper(attributeName, "REFERENCE DATA TITLE", rowMap, attributeModelHashMap);
        eam.referenceDataSubTitle = GetAttributePropertyHelper(attributeName, "REFERENCE DATA SUBTITLE", rowMap, attributeModelHashMap);
        eam.minimumLength = GetAttributePropertyHelper(attributeName, "MINIMUM LENGTH", rowMap, attributeModelHashMap);
        eam.maximumLength = GetAttributePropertyHelper(attributeName, "MAXIMUM LENGTH", rowMap, attributeModelHashMap);
        eam.rangeFrom = GetAttributePropertyHelper(attributeName, "RANGE FROM", rowMap, attributeModelHashMap);
        eam.rangeFromInclusive = GetAttributePropertyHelper(attributeName, "RANGE FROM INCLUSIVE?", rowMap, attributeModelHashMap);
        eam.rangeTo = GetAttributePropertyHelper(attributeName, "RANGE TO", rowMap, attributeModelHashMap);
        eam.rangeToInclusive = GetAttributePropertyHelper(attributeName, "RANGE TO INCLUSIVE?", rowMap, attributeModelHashMap);
        eam.precision = GetAttributePropertyHelper(attributeName, "PRECISION", rowMap, attributeModelHashMap);
        eam.UOMType = GetAttributePropertyHelper(attributeName, "UOM TYPE", rowMap, attributeModelHashMap);
        eam.allowedUoms = GetAttributePropertyHelper(attributeName, "ALLOWED UOMS", rowMap, attributeModelHashMap);
        eam.defaultUom = GetAttributePropertyHelper(attributeName, "DEFAULT UOM", rowMap, attributeModelHashMap);

        if (attributeModelHashMap.containsKey(attributeName) == true) {
            if (attributeModelHashMap.get(attributeName) != null) {
                if (attributeModelHashMap.get(attributeName).nameValuePairs != null) {
                    // This assigns a reference to the attributes tab's list, not a copy, so every
                    // model built for the same attribute shares one list. Custom columns come only
                    // from the attributes tab; the current row cannot override them.
                    eam.nameValuePairs = attributeModelHashMap.get(attributeName).nameValuePairs;
                }
            }
        }
        return eam;
    }

    /**
     * Groups the reference model rows by REFERENCE DATA into one ReferenceModel each, keeping row
     * order within a group. For example, rows (Color, code), (Color, label), (Size, code) give two
     * entries, with Color holding two attributes. The keys of data must run from 0 to size-1,
     * since the loop reads data.get(x).
     */
    public static HashMap<String, DMDModels.ReferenceModel> LoadreferenceModelMap(HashMap<Integer, Object> data, HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap) {
        // Initialize an HashMap referenceObject
        HashMap<String, DMDModels.ReferenceModel> referenceMap = new HashMap<>();

        // Read through the entire data array
        for (int x = 0; x < data.size(); x++) {
            // Initialize a ReferenceModel model
            DMDModels.ReferenceModel refData = new DMDModels.ReferenceModel();
            Map<String, String> rowMap = (Map) data.get(x);

            // Check to see if we have already create a reference data if not then add a new one if yes then fill it
            if (referenceMap.get((rowMap.get("REFERENCE DATA"))) != null) {
                // Reuse the existing group so each row's attribute is added to it rather than
                // starting a new group.
                refData = referenceMap.get(rowMap.get("REFERENCE DATA"));
            } else {
                refData.ReferenceData = rowMap.get("REFERENCE DATA");
            }

            DMDModels.ReferenceModelAttribute rma = new DMDModels.ReferenceModelAttribute();
            rma.ReferenceData = rowMap.get("REFERENCE DATA");
            rma.MappedAttribute = rowMap.get("MAPPED ATTRIBUTE");
            rma.MappedRelationship = rowMap.get("MAPPED RELATIONSHIP");
            rma.ForContextName = rowMap.get("FOR CONTEXT NAME");
            rma.DefaultValue = rowMap.get("DEFAULT VALUE");
            rma.DataLoadMap = rowMap.get("DATA LOAD MAP");
            rma.IsEntityIdentifier = rowMap.get("IS ENTITY IDENTIFIER?");
            rma.IsEntityAlternateIdentifier = rowMap.get("IS ENTITY ALTERNATE IDENTIFIER?");
            rma.IsMultivalued = rowMap.get("IS MULTIVALUED?");

            DMDModels.EARCAttributeModel eam = new DMDModels.EARCAttributeModel();
            eam.mappedAttribute = rma.MappedAttribute;

            // Use attribute helper to fill in named value pairs
            rma.earcAttributeModel = EAMhelper(eam.mappedAttribute, eam, rowMap, attributeModelHashMap);

            refData.list.add(rma);
            // Putting the group back after every row registers a new group and is harmless for an
            // existing one. A row without REFERENCE DATA is grouped under the null key.
            referenceMap.put(refData.ReferenceData, refData);
        }
        return referenceMap;

    }

    public static void ProcessReferenceDataManageModel(Workbook workbook, String fileName, HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap, DMDModels.Metainfo metainfo) {
        ExcelTabModel.ReferenceModelTab tab = new ExcelTabModel.ReferenceModelTab();

        // Process using collection method
        HashMap<Integer, Object> data = Utilities.ReadFileToHashMap(workbook, tab.sheetName, tab.columnNames);

        // Load the reference Model Map from the reference data model map (09 tab)
        HashMap<String, DMDModels.ReferenceModel> referenceModelMap = LoadreferenceModelMap(data, attributeModelHashMap);

        // If a hashmap of values were retrieved then start processing
        if (referenceModelMap.size() > 0) {
            // Write the information to the specified json file
            OutputStreamWriter writer = null;
            try {
                writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileName)));
                GenerateJSON.GenerateReferenceModelJSON(writer, referenceModelMap, metainfo);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void ProcessReferenceDataNameTab(Workbook workbook, String fileName, DMDModels.Metainfo metainfo, HashMap globalVars) {
        ExcelTabModel.ReferenceDataNameTab tab = new ExcelTabModel.ReferenceDataNameTab();

        // Process using collection method
        HashMap<Integer, Object> data = Utilities.ReadFileToHashMap(workbook, tab.sheetName, tab.columnNames);

        // If a hashmap of values were retrieved then start processing
        if (data.size() > 0) {
            // Write the information to the specified json file
            OutputStreamWriter writer = null;
            try {
                writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileName)));
                GenerateJSON.GenerateReferenceEntityModelJSON(writer, data, metainfo, globalVars);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    public static void ProcessReferenceData(Workbook workbook, String path, DMDModels.Metainfo metainfo, HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap, HashMap globalVars) {
        ExcelTabModel.ReferenceDataTab tab = new ExcelTabModel.ReferenceDataTab();

        // Process using collection method
        HashMap<Integer, Object> data = Utilities.ReadFileToHashMap(workbook, tab.sheetName, tab.columnNames);

        // The model tab is read again here because ProcessReferenceDataManageModel keeps no map.
        // Both calls build the same groups from the same rows.
        ExcelTabModel.ReferenceModelTab modeltab = new ExcelTabModel.ReferenceModelTab();

        // Process using collection method
        HashMap<Integer, Object> modeldata = Utilities.ReadFileToHashMap(workbook, modeltab.sheetName, modeltab.columnNames);

        // Load the reference Model Map from the reference data model map (09 tab)
        HashMap<String, DMDModels.ReferenceModel> referenceModelMap = LoadreferenceModelMap(modeldata, attributeModelHashMap);


        // Initialize an HashMap referenceObject
        HashMap<String, DMDModels.ReferenceDataValues> referenceDataValuesMap = new HashMap<>();

        // Read through the entire data array
        for (int x = 0; x < data.size(); x++) {
            // Initialize a ReferenceDataValues model
            DMDModels.ReferenceDataValues refData = new DMDModels.ReferenceDataValues();
            // Value rows are grouped by REFERENCE DATA NAME in the same way the model rows are
            // grouped by REFERENCE DATA.
            Map<String, String> rowMap = (Map) data.get(x);

            // Check to see if we have already create a reference data if not then add a new one if yes then fill it
            if (referenceDataValuesMap.get((rowMap.get("REFERENCE DATA NAME"))) != null) {
                refData = referenceDataValuesMap.get(rowMap.get("REFERENCE DATA NAME"));
            } else {
                refData.referenceDataName = rowMap.get("REFERENCE DATA NAME");
            }

            DMDModels.ReferenceData refDataAttrvals = new DMDModels.ReferenceData();

            refDataAttrvals.referenceDataName = rowMap.get("REFERENCE DATA NAME");
            refDataAttrvals.forContextGroup = rowMap.get("FOR CONTEXT GROUP");
            refDataAttrvals.forContextName = rowMap.get("FOR CONTEXT NAME");
            refDataAttrvals.forContextType = rowMap.get("FOR CONTEXT TYPE");

            // Each row always gets exactly ten Attribute and ten Relationship entries, with ""
            // where the column is missing or empty. Positions stay aligned: index 0 is "ATTRIBUTE
            // 1" and index 9 is "ATTRIBUTE 10". Any column numbered above ten is ignored.
            for (Integer i = 1; i <= 10; i++) {
                refDataAttrvals.Attribute.add(Utilities.coalesce(rowMap.get("ATTRIBUTE " + i.toString()), ""));
                refDataAttrvals.Relationship.add(Utilities.coalesce(rowMap.get("RELATIONSHIP " + i.toString()), ""));
            }

            refData.listReferenceDataValue.add(refDataAttrvals);

            referenceDataValuesMap.put(refData.referenceDataName, refData);
        }

        // No reference data is written when the data tab yields no rows.
        if (referenceDataValuesMap.size() > 0) {
            GenerateJSON.GenerateReferenceEntityAttributeValuesJSON(path, referenceDataValuesMap, referenceModelMap, metainfo, globalVars);
        }
    }

    /**
     * Builds the entity models from the EARC model tab and writes the four EARC files. The rows
     * are read twice. The first pass groups them by RELATIONSHIP into relationship-attribute
     * lists. The second pass groups them by ENTITY into attribute lists, and adds each entity's
     * outgoing relationships from the Relationships tab.
     */
    public static void ProcessEARCModelTab(Workbook workbook, String fileNameManageModel, String fileNameValidationModel, String fileNameDisplayModel, String fileNameDefaultValueModel, HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap, DMDModels.Metainfo metainfo) {
        ExcelTabModel.EARCModelTab tab = new ExcelTabModel.EARCModelTab();

        // Process using collection method
        HashMap<Integer, Object> data = Utilities.ReadFileToHashMap(workbook, tab.sheetName, tab.columnNames);

        ExcelTabModel.RelationshipsTab relationshipsTab = new ExcelTabModel.RelationshipsTab();

        // Process using collection method
        HashMap<Integer, Object> relationshipData = Utilities.ReadFileToHashMap(workbook, relationshipsTab.sheetName, relationshipsTab.columnNames);

        HashMap<String, Object> EARCmap = new HashMap<>();
        HashMap<String, Object> EARCrelationshipAttributeMap = new HashMap<>();


// Let's populate the dynamic Relationship Attribute map
        for (int x = 0; x < data.size(); x++) {
            // Initialize a relationship model

            DMDModels.EARCRelationshipModel emr = new DMDModels.EARCRelationshipModel();

            Map<String, String> rowMap = (Map) data.get(x);

            // A row contributes a relationship attribute only when both RELATIONSHIP and MAPPED
            // ATTRIBUTE are present and non-blank. Such rows are still read again in the entity
            // pass below.
            if (rowMap.containsKey("RELATIONSHIP") && rowMap.containsKey("MAPPED ATTRIBUTE")
                    && rowMap.get("RELATIONSHIP") != null && rowMap.get("MAPPED ATTRIBUTE") != null
                    && rowMap.get("RELATIONSHIP").trim().length() > 0 && rowMap.get("MAPPED ATTRIBUTE").trim().length() > 0) {
                String earcRelationship = rowMap.get("RELATIONSHIP").trim();

                String earcRelationshipAttribute = rowMap.get("MAPPED ATTRIBUTE").trim();

                // There is one model per relationship name, and later rows append to its attribute
                // list. For example, rows ("owns", "qty") and ("owns", "price") give "owns" with
                // two attributes.
                if (EARCrelationshipAttributeMap.containsKey(earcRelationship) == false) {
                    emr.mappedRelationship = earcRelationship;
                } else {
                    emr = (DMDModels.EARCRelationshipModel) EARCrelationshipAttributeMap.get(earcRelationship);
                }

                if (earcRelationshipAttribute.length() > 0) {
                    DMDModels.EARCAttributeModel relationshipAttribute = new DMDModels.EARCAttributeModel();
                    relationshipAttribute.mappedAttribute = earcRelationshipAttribute;

                    // The return value is not needed because EAMhelper fills relationshipAttribute
                    // in place.
                    EAMhelper(earcRelationshipAttribute, relationshipAttribute, rowMap, attributeModelHashMap);

                    emr.attributelist.add(relationshipAttribute);
                }

                EARCrelationshipAttributeMap.put(earcRelationship, emr);
            }

        }

        for (int x = 0; x < data.size(); x++) {
            // Initialize an entity model


            DMDModels.EARCModel emm = new DMDModels.EARCModel();

            Map<String, String> rowMap = (Map) data.get(x);

            if (rowMap.containsKey("ENTITY")) {
                String entity = rowMap.get("ENTITY");

                if (EARCmap.containsKey(entity) == false) {
                    emm.Entity = entity;
                } else {
                    emm = (DMDModels.EARCModel) EARCmap.get(entity);
                }

                DMDModels.EARCAttributeModel eam = new DMDModels.EARCAttributeModel();

                // A row with a blank MAPPED ATTRIBUTE still registers the entity and its
                // relationships, but adds no attribute.
                if (rowMap.get("MAPPED ATTRIBUTE") != null && rowMap.get("MAPPED ATTRIBUTE").trim().length() > 0) {
                    // The attribute name is kept untrimmed here, unlike in the relationship pass,
                    // so the attribute-map lookup uses the exact cell text.
                    eam.mappedAttribute = rowMap.get("MAPPED ATTRIBUTE");

                    eam = EAMhelper(eam.mappedAttribute, eam, rowMap, attributeModelHashMap);

                    emm.attributelist.add(eam);
                }

                // Add every relationship that starts from this entity, on the entity's first row only
                for (int y = 0; EARCmap.containsKey(entity) == false && y < relationshipData.size(); y++) {
                    Map<String, String> rowrelationshipMap = (Map) relationshipData.get(y);

                    // Objects.equals lets relationship rows with no FROM value pass without error.
                    // FROM must match ENTITY exactly, including case.
                    if (rowrelationshipMap != null && Objects.equals(rowrelationshipMap.get("FROM"), entity)) {
                        DMDModels.EARCRelationshipModel emrm = new DMDModels.EARCRelationshipModel();

                        emrm.action = rowrelationshipMap.get("ACTION");
                        emrm.mappedRelationship = rowrelationshipMap.get("NAME");
                        emrm.relationshipType = rowrelationshipMap.get("RELATIONSHIP TYPE");
                        emrm.displayName = rowrelationshipMap.get("DISPLAY NAME");
                        emrm.displayType = rowrelationshipMap.get("DISPLAY TYPE");
                        emrm.from = rowrelationshipMap.get("FROM");
                        emrm.to = rowrelationshipMap.get("TO");
                        emrm.helpText = rowrelationshipMap.get("HELP TEXT");
                        emrm.minOccurance = rowrelationshipMap.get("MIN OCCURANCE");
                        emrm.maxOccurance = rowrelationshipMap.get("MAX OCCURANCE");

                        // Relationship properties are copied straight from the Relationships tab;
                        // unlike attributes, they have no fallback source.
                        emm.relationshipTypelist.add(emrm);
                    }

                }

            }
            // The entity is stored only here, after the relationship loop. This keeps that loop's
            // "not yet in EARCmap" test true for the whole of the entity's first row, so its
            // outgoing relationships are attached exactly once.
            EARCmap.put(emm.Entity, emm);
        }


        // Write the information to the specified json file
        OutputStreamWriter writerManageModel = null;
        OutputStreamWriter writerValidationModel = null;
        OutputStreamWriter writerDisplayModel = null;
        OutputStreamWriter writerDefaultValueModel = null;

        try {

            // The four files are opened and written in turn inside one try. If one cannot be
            // opened, the files after it are not written. The default value file takes no
            // relationship map.
            writerManageModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileNameManageModel)));
            GenerateJSON.GenerateEARC_ManageModelJSON(writerManageModel, EARCmap, EARCrelationshipAttributeMap, metainfo);

            writerValidationModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileNameValidationModel)));
            GenerateJSON.GenerateEARC_ValidationModelJSON(writerValidationModel, EARCmap, EARCrelationshipAttributeMap, metainfo);

            writerDisplayModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileNameDisplayModel)));
            GenerateJSON.GenerateEARC_DisplayJSON(writerDisplayModel, EARCmap, EARCrelationshipAttributeMap, metainfo);

            writerDefaultValueModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileNameDefaultValueModel)));
            GenerateJSON.GenerateEARC_DefaultValueJSON(writerDefaultValueModel, EARCmap, metainfo);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one CategoriesModel per NAME from the categories tab and writes the taxonomy contexts
     * file. The taxonomies tab is passed to the generator as read, without being processed here.
     */
    public static void ProcessCategoriesTab(Workbook workbook, String fileName, DMDModels.Metainfo metainfo, HashMap globalVars) {
        HashMap<String, Object> categoryMap = new HashMap<>();

        ExcelTabModel.TaxonomyTaxonomiesTab taxonomiesTab = new ExcelTabModel.TaxonomyTaxonomiesTab();
        HashMap<Integer, Object> taxonomyData = Utilities.ReadFileToHashMap(workbook, taxonomiesTab.sheetName, taxonomiesTab.columnNames);

        HashMap<String, String> attributeDictionary = new HashMap<>();

        ExcelTabModel.TaxonomyCategoriesTab tab = new ExcelTabModel.TaxonomyCategoriesTab();

        // Process using collection method
        HashMap<Integer, Object> data = Utilities.ReadFileToHashMap(workbook, tab.sheetName, tab.columnNames);

        for (int x = 0; x < data.size(); x++) {
            // Initialize a category model
            DMDModels.CategoriesModel emm = new DMDModels.CategoriesModel();

            Map<String, String> rowMap = (Map) data.get(x);

            if (rowMap.containsKey("NAME")) {
                String name = rowMap.get("NAME");

                if (categoryMap.containsKey(name) == false) {
                    emm.Name = name;
                } else {
                    // Later rows for the same category replace TYPE and BELONGS TO TAXONOMY, so
                    // the last row wins. They also add new parent categories and new attributes.
                    emm = (DMDModels.CategoriesModel) categoryMap.get(name);
                }

                if (rowMap.containsKey("NAME")) {
                    emm.Name = name;
                    emm.InternalName = name;
                }
                if (rowMap.containsKey("TYPE")) {
                    // Lower-cased so that differently cased TYPE cells give the same value.
                    emm.Type = rowMap.get("TYPE").toLowerCase();
                }
                if (rowMap.containsKey("PARENT CATEGORY")) {
                    // A category may have several parents. Repeats are dropped, and the first-seen
                    // order is kept.
                    if (emm.ParentCategory.contains(rowMap.get("PARENT CATEGORY")) == false) {
                        emm.ParentCategory.add(rowMap.get("PARENT CATEGORY"));
                    }
                }
                if (rowMap.containsKey("BELONGS TO TAXONOMY")) {
                    emm.BelongsToTaxonomy = rowMap.get("BELONGS TO TAXONOMY");

                }

                // add all attributes from this 22 category model tab.  include a dictionary so that we don't overwrite properties
                // Let's check to see if we have populated this attribute in the map already
                if (attributeDictionary.containsKey(rowMap.get("NAME").trim() + "||" + rowMap.get("DISPLAY NAME").trim()) == false) {
                    // The key joins category name and display name with "||", for example
                    // "Shoes||Color". Only the first row for a pair creates an attribute, so later
                    // rows cannot overwrite its help text or sequence.
                    attributeDictionary.put(rowMap.get("NAME").trim() + "||" + rowMap.get("DISPLAY NAME").trim(), "");
                    DMDModels.EARCAttributeModel eam = new DMDModels.EARCAttributeModel();
                    String cellValue = "";
                    if (rowMap.containsKey("DISPLAY NAME")) {
                        cellValue = rowMap.get("DISPLAY NAME");
                        // Only display name, help text and display sequence come from this tab,
                        // each trimmed. No attributes-tab fallback applies here.
                        eam.displayName = cellValue.trim();
                    }
                    if (rowMap.containsKey("HELP TEXT")) {
                        cellValue = rowMap.get("HELP TEXT");
                        eam.helpText = cellValue.trim();
                    }
                    if (rowMap.containsKey("DISPLAY SEQUENCE")) {
                        cellValue = rowMap.get("DISPLAY SEQUENCE");
                        eam.displaySequence = cellValue.trim();
                    }
                    if (emm.attributelist.contains(eam) == false) {
                        emm.attributelist.add(eam);
                    }
                }
            }
            categoryMap.put(emm.Name, emm);
        }

        // Write the information to the specified json file
        OutputStreamWriter writerContextModel = null;

        try {

            writerContextModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileName)));
            GenerateJSON.GenerateCategoryModelJSON(writerContextModel, categoryMap, metainfo, taxonomyData, globalVars);
        } catch (Exception ep) {
        }
    }

    /**
     * Resolves one property for an attribute in this order: the row's value when non-blank, then
     * the attributes tab's value, then a fixed default. Fixed defaults exist only for DISPLAY NAME
     * (the attribute name itself), DISPLAY TYPE ("TextBox") and DATATYPE ("String"). Every other
     * key ends up "" when neither source has a value. A null attributeName always returns "".
     */
    public static String GetAttributePropertyHelper(String attributeName, String key, Map<String, String> rowMap, HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap) {
        String value = "";

        // Look up the value for the given key
        if (attributeName != null) {
            // An empty model stands in for an attribute that is not on the attributes tab. Its
            // fields are all null, so only the fixed defaults below can apply.
            DMDModels.EARCAttributeModel attributeModel = new DMDModels.EARCAttributeModel();

            if (attributeModelHashMap.containsKey(attributeName) == true) {
                attributeModel = attributeModelHashMap.get(attributeName);
            }

            // first check to see if the current row has this value
            if (rowMap.containsKey(key) == true) {
                // The row lookup uses key exactly as given, whereas the switch below upper-cases
                // it, so only the fallback step ignores case.
                value = rowMap.get(key);
            }

            // if the value is blank check to see if the attribute has a value and use that by default
            if (value.trim().length() == 0) {
                // Reached when the row value is empty or only whitespace; a whitespace-only cell
                // counts as blank.
                switch (key.toUpperCase()) {

                    case "DISPLAY NAME":
                        if (attributeModel.displayName != null) {
                            value = attributeModel.displayName;
                        } else {
                            // For example, attribute "colorCode" with no display name anywhere is
                            // shown as "colorCode".
                            value = attributeName;
                        }
                        break;
                    case "DISPLAY TYPE":
                        if (attributeModel.displayType != null) {
                            value = attributeModel.displayType;
                        } else {
                            value = "TextBox";
                        }
                        break;
                    case "DISPLAY SEQUENCE":
                        if (attributeModel.displaySequence != null) {
                            value = attributeModel.displaySequence;
                        } else {
                            value = "";
                        }
                        break;
                    // The row column here is "DATATYPE", while InitializeAttributeMap reads the
                    // attributes tab column "DATA TYPE" into dataType.
                    case "DATATYPE":
                        if (attributeModel.dataType != null) {
                            value = attributeModel.dataType;
                        } else {
                            value = "String";
                        }
                        break;
                    case "GROUP":
                        if (attributeModel.Group != null) {
                            value = attributeModel.Group;
                        }
                        break;
                    case "HELP TEXT":
                        if (attributeModel.helpText != null) {
                            value = attributeModel.helpText;
                        }
                        break;
                    case "IS MANDATORY?":
                        if (attributeModel.isMandatory != null) {
                            value = attributeModel.isMandatory;
                        }
                        break;
                    case "IS MULTI-VALUED?":
                        if (attributeModel.isMultValued != null) {
                            value = attributeModel.isMultValued;
                        }
                        break;
                    case "DEFAULT VALUE":
                        if (attributeModel.defaultValue != null) {
                            value = attributeModel.defaultValue;
                        }
                        break;
                    case "USES REFERENCE DATA":
                        if (attributeModel.usesReferenceData != null) {
                            value = attributeModel.usesReferenceData;
                        }
                        break;
                    case "REFERENCE DATA THUMBNAIL":
                        if (attributeModel.referenceDataThumbNail != null) {
                            value = attributeModel.referenceDataThumbNail;
                        }
                        break;
                    case "REFERENCE DATA TITLE":
                        if (attributeModel.referenceDataTitle != null) {
                            value = attributeModel.referenceDataTitle;
                        }
                        break;
                    case "REFERENCE DATA SUBTITLE":
                        if (attributeModel.referenceDataSubTitle != null) {
                            value = attributeModel.referenceDataSubTitle;
                        }
                        break;
                    case "MINIMUM LENGTH":
                        if (attributeModel.minimumLength != null) {
                            value = attributeModel.minimumLength;
                        }
                        break;
                    case "MAXIMUM LENGTH":
                        if (attributeModel.maximumLength != null) {
                            value = attributeModel.maximumLength;
                        }
                        break;
                    case "RANGE FROM":
                        if (attributeModel.rangeFrom != null) {
                            value = attributeModel.rangeFrom;
                        }
                        break;
                    case "RANGE FROM INCLUSIVE?":
                        if (attributeModel.rangeFromInclusive != null) {
                            value = attributeModel.rangeFromInclusive;
                        }
                        break;
                    case "RANGE TO":
                        if (attributeModel.rangeTo != null) {
                            value = attributeModel.rangeTo;
                        }
                        break;
                    case "RANGE TO INCLUSIVE?":
                        if (attributeModel.rangeToInclusive != null) {
                            value = attributeModel.rangeToInclusive;
                        }
                        break;
                    case "PRECISION":
                        if (attributeModel.precision != null) {
                            value = attributeModel.precision;
                        }
                        break;
                    case "UOM TYPE":
                        if (attributeModel.UOMType != null) {
                            value = attributeModel.UOMType;
                        }
                        break;
                    case "ALLOWED UOMS":
                        if (attributeModel.allowedUoms != null) {
                            value = attributeModel.allowedUoms;
                        }
                        break;
                    case "DEFAULT UOM":
                        if (attributeModel.defaultUom != null) {
                            value = attributeModel.defaultUom;
                        }
                        break;

                    default:
                        break;
                }
                if (value.length() == 0) {

                }
            }
        }
        return value;
    }

    /**
     * Builds one model per attributes-tab row, keyed by NAME. A repeated name keeps its last row,
     * and a row without NAME is stored under the null key. Only columns present in the row are
     * set; the others stay null, which GetAttributePropertyHelper treats as "no value".
     */
    public static HashMap<String, DMDModels.EARCAttributeModel> InitializeAttributeMap(Workbook workbook) {

        ExcelTabModel.AttributesTab attributetab = new ExcelTabModel.AttributesTab();

        // Process using collection method
        HashMap<Integer, Object> attributedata = Utilities.ReadFileToHashMap(workbook, attributetab.sheetName, attributetab.columnNames);

        // Initialize the attribute map that we are going to return
        HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap = new HashMap<>();

        for (int x = 0; x < attributedata.size(); x++) {
            Map<String, String> rowMap = (Map) attributedata.get(x);
            // Initialize an earcAttributeModel object
            DMDModels.EARCAttributeModel earcAttributeModel = new DMDModels.EARCAttributeModel();
            // Check to see if the current row has a name
            if (rowMap.containsKey("NAME")) {
                earcAttributeModel.mappedAttribute = rowMap.get("NAME");
            }
            if (rowMap.containsKey("ACTION")) {
                earcAttributeModel.Action = rowMap.get("ACTION");
            }
            if (rowMap.containsKey("IS NESTED GROUP IDENTIFIER?")) {
                earcAttributeModel.isNestedGroupIdentifier = rowMap.get("IS NESTED GROUP IDENTIFIER?");
            }
            if (rowMap.containsKey("GROUP")) {
                earcAttributeModel.Group = rowMap.get("GROUP");
            }
            if (rowMap.containsKey("IS ENTITY IDENTIFIER?")) {
                earcAttributeModel.isEntityIdentifier = rowMap.get("IS ENTITY IDENTIFIER?");
            }
            if (rowMap.containsKey("DISPLAY NAME")) {
                earcAttributeModel.displayName = rowMap.get("DISPLAY NAME");
            }
            if (rowMap.containsKey("DISPLAY TYPE")) {
                earcAttributeModel.displayType = rowMap.get("DISPLAY TYPE");
            }
            if (rowMap.containsKey("DISPLAY SEQUENCE")) {
                earcAttributeModel.displaySequence = rowMap.get("DISPLAY SEQUENCE");
            }
            if (rowMap.containsKey("DATA TYPE")) {
                earcAttributeModel.dataType = rowMap.get("DATA TYPE");
            }
            if (rowMap.containsKey("HELP TEXT")) {
                earcAttributeModel.helpText = rowMap.get("HELP TEXT");
            }
            if (rowMap.containsKey("IS MANDATORY?")) {
                earcAttributeModel.isMandatory = rowMap.get("IS MANDATORY?");
            }
            if (rowMap.containsKey("IS MULTI-VALUED?")) {
                earcAttributeModel.isMultValued = rowMap.get("IS MULTI-VALUED?");
            }
            if (rowMap.containsKey("DEFAULT VALUE")) {
                earcAttributeModel.defaultValue = rowMap.get("DEFAULT VALUE");
            }
            if (rowMap.containsKey("USES REFERENCE DATA")) {
                earcAttributeModel.usesReferenceData = rowMap.get("USES REFERENCE DATA");
            }
            if (rowMap.containsKey("REFERENCE DATA THUMBNAIL")) {
                earcAttributeModel.referenceDataThumbNail = rowMap.get("REFERENCE DATA THUMBNAIL");
            }
            if (rowMap.containsKey("REFERENCE DATA TITLE")) {
                earcAttributeModel.referenceDataTitle = rowMap.get("REFERENCE DATA TITLE");
            }
            if (rowMap.containsKey("REFERENCE DATA SUBTITLE")) {
                earcAttributeModel.referenceDataSubTitle = rowMap.get("REFERENCE DATA SUBTITLE");
            }
            if (rowMap.containsKey("MINIMUM LENGTH")) {
                earcAttributeModel.minimumLength = rowMap.get("MINIMUM LENGTH");
            }
            if (rowMap.containsKey("MAXIMUM LENGTH")) {
                earcAttributeModel.maximumLength = rowMap.get("MAXIMUM LENGTH");
            }
            if (rowMap.containsKey("RANGE FROM")) {
                earcAttributeModel.rangeFrom = rowMap.get("RANGE FROM");
            }
            if (rowMap.containsKey("RANGE FROM INCLUSIVE?")) {
                earcAttributeModel.rangeFromInclusive = rowMap.get("RANGE FROM INCLUSIVE?");
            }
            if (rowMap.containsKey("RANGE TO")) {
                earcAttributeModel.rangeTo = rowMap.get("RANGE TO");
            }
            if (rowMap.containsKey("RANGE TO INCLUSIVE?")) {
                earcAttributeModel.rangeToInclusive = rowMap.get("RANGE TO INCLUSIVE?");
            }
            if (rowMap.containsKey("PRECISION")) {
                earcAttributeModel.precision = rowMap.get("PRECISION");
            }
            if (rowMap.containsKey("UOM TYPE")) {
                earcAttributeModel.UOMType = rowMap.get("UOM TYPE");
            }
            if (rowMap.containsKey("ALLOWED UOMS")) {
                earcAttributeModel.allowedUoms = rowMap.get("ALLOWED UOMS");
            }
            if (rowMap.containsKey("DEFAULT UOM")) {
                earcAttributeModel.defaultUom = rowMap.get("DEFAULT UOM");
            }

            // Loop through the custom columns and save each one as a named value pair
            for (String s : attributetab.customerColumnNames) {
                // Use the row's value if the field exists on the row and has a value, otherwise an empty value
                if (s != null && s.length() > 0) {
                    // Every non-empty custom column name yields a pair on every attribute, with ""
                    // when the row has no value. All attributes therefore carry the same names in
                    // the same order; for example, custom columns "Owner" and "Region" give two
                    // pairs each.
                    DMDModels.NameValuePair nvp = new DMDModels.NameValuePair();
                    nvp.name = s;

                    if (rowMap.containsKey(s) && rowMap.get(s) != null && rowMap.get(s).length() > 0) {
                        nvp.value = rowMap.get(s);
                    } else {
                        nvp.value = "";
                    }
                    earcAttributeModel.nameValuePairs.add(nvp);
                }
            }

            // TODO: Need to figure out the proper way to populate the attribute Map, currently using the mapped attribute
            attributeModelHashMap.put(earcAttributeModel.mappedAttribute, earcAttributeModel);
        }

        return attributeModelHashMap;


    }

    /**
     * Builds one model per Relationships-tab row, keyed by NAME. A repeated name keeps the last
     * row's values, and a row without NAME is stored under the null key.
     */
    public static HashMap<String, DMDModels.EARCRelationshipModel> InitializeRelationshipModelMap(Workbook workbook) {
        ExcelTabModel.RelationshipsTab relationshipsTab = new ExcelTabModel.RelationshipsTab();

        // Process using collection method
        HashMap<Integer, Object> relationshipTypedata = Utilities.ReadFileToHashMap(workbook, relationshipsTab.sheetName, relationshipsTab.columnNames);

        // Initialize the relationship map that we are going to return
        HashMap<String, DMDModels.EARCRelationshipModel> relationshipTypeModelHashMap = new HashMap<>();

        for (int x = 0; x < relationshipTypedata.size(); x++) {
            Map<String, String> rowMap = (Map) relationshipTypedata.get(x);
            // Initialize an earcRelationshipModel object
            DMDModels.EARCRelationshipModel earcRelationshipModel = new DMDModels.EARCRelationshipModel();
            // Check to see if the current row has a name
            if (rowMap.containsKey("NAME")) {
                earcRelationshipModel.mappedRelationship = rowMap.get("NAME");
            }
            if (rowMap.containsKey("ACTION")) {
                earcRelationshipModel.action = rowMap.get("ACTION");
            }
            if (rowMap.containsKey("RELATIONSHIP TYPE")) {
                earcRelationshipModel.relationshipType = rowMap.get("RELATIONSHIP TYPE");
            }
            if (rowMap.containsKey("FROM")) {
                earcRelationshipModel.from = rowMap.get("FROM");
            }
            if (rowMap.containsKey("TO")) {
                earcRelationshipModel.to = rowMap.get("TO");
            }
            if (rowMap.containsKey("HELP TEXT")) {
                earcRelationshipModel.helpText = rowMap.get("HELP TEXT");
            }
            if (rowMap.containsKey("DISPLAY NAME")) {
                earcRelationshipModel.displayName = rowMap.get("DISPLAY NAME");
            }
            if (rowMap.containsKey("DISPLAY TYPE")) {
                earcRelationshipModel.displayType = rowMap.get("DISPLAY TYPE");
            }
            if (rowMap.containsKey("DISPLAY SEQUENCE")) {
                earcRelationshipModel.displaySequence = rowMap.get("DISPLAY SEQUENCE");
            }
            if (rowMap.containsKey("MIN OCCURANCE")) {
                earcRelationshipModel.minOccurance = rowMap.get("MIN OCCURANCE");
            }
            if (rowMap.containsKey("MAX OCCURANCE")) {
                earcRelationshipModel.maxOccurance = rowMap.get("MAX OCCURANCE");
            }

            // Relationships are keyed by their name
            relationshipTypeModelHashMap.put(earcRelationshipModel.mappedRelationship, earcRelationshipModel);
        }

        return relationshipTypeModelHashMap;


    }

    /**
     * Groups category-model rows by CATEGORY NAME into context models of type "taxonomy", with
     * ContextValue taken from TAXONOMY NAME. For each category, the last row's taxonomy and type
     * win.
     */
    public static void ProcessCategoryModelTab(Workbook workbook, String fileNameManageModel, String fileNameValidationModel, String fileNameDisplayModel, String fileNameDefaultValueModel, HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap, DMDModels.Metainfo metainfo) {
        ExcelTabModel.TaxonomyCategoryModelTab tab = new ExcelTabModel.TaxonomyCategoryModelTab();

        HashMap<Integer, Object> data = Utilities.ReadFileToHashMap(workbook, tab.sheetName, tab.columnNames);

        // Initialize a category map
        HashMap<String, Object> categoryMap = new HashMap<>();
        HashMap<String, String> attributeDictionary = new HashMap<>();

        for (int x = 0; x < data.size(); x++) {
            // Initialize a context model
            DMDModels.ContextModel emm = new DMDModels.ContextModel();
            Map<String, String> rowMap = (Map) data.get(x);

            if (rowMap.containsKey("CATEGORY NAME")) {
                String name = rowMap.get("CATEGORY NAME");

                if(categoryMap.containsKey(name) == false){
                    emm.Name = name;
                }else{
                    emm = (DMDModels.ContextModel)categoryMap.get(name);
                }


                if (rowMap.containsKey("CATEGORY NAME")) {
                    emm.Name = name;
                    emm.InternalName = name;
                }

                if (rowMap.containsKey("TAXONOMY NAME")) {
                    emm.ContextValue = rowMap.get("TAXONOMY NAME");
                    emm.ContextType = "taxonomy";
                }

                if (rowMap.containsKey("CATEGORY TYPE")) {
                    // Lower-cased so that differently cased CATEGORY TYPE cells give the same
                    // value.
                    emm.Type = rowMap.get("CATEGORY TYPE").toLowerCase();
                }

                    // add all attributes from this category model tab.  include a dictionary so that we don't overwrite properties
                    // Let's check to see if we have populated this attribute in the map already
                    if (attributeDictionary.containsKey(rowMap.get("MAPPED ATTRIBUTE").trim() + "||" + rowMap.get("CATEGORY NAME").trim()) == false) {
                        // The key joins attribute and category, for example "color||Shoes". The
                        // same attribute can appear once in each category, and a repeated pair
                        // within one category keeps its first row's properties.
                        attributeDictionary.put(rowMap.get("MAPPED ATTRIBUTE").trim() + "||" + rowMap.get("CATEGORY NAME").trim(), "");
                        DMDModels.EARCAttributeModel eam = new DMDModels.EARCAttributeModel();

                        if (rowMap.containsKey("MAPPED ATTRIBUTE")) {
                            eam.mappedAttribute = rowMap.get("MAPPED ATTRIBUTE").trim();
                        }

                        // Properties are resolved with the row first and the taxonomy workbook's
                        // attributes tab as the fallback.
                        eam = EAMhelper(eam.mappedAttribute, eam, rowMap, attributeModelHashMap);
                        if (emm.attributelist.contains(eam) == false) {
                            emm.attributelist.add(eam);
                        }
                    }

            }
            categoryMap.put(emm.Name, emm);
        }

        // ToDo: Need to fill in the attribute and relationship maps here
        HashMap<String, Object> EARCrelationshipAttributeMap = new HashMap<>();

        // Write the information to the specified json file
        OutputStreamWriter writerManageModel = null;
        OutputStreamWriter writerValidationModel = null;
        OutputStreamWriter writerDisplayModel = null;
        OutputStreamWriter writerDefaultValueModel = null;

        try {

            writerManageModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileNameManageModel)));
            GenerateJSON.GenerateContextual_ManageModelJSON(writerManageModel, categoryMap, metainfo);

            writerValidationModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileNameValidationModel)));
            GenerateJSON.GenerateContextual_ValidationModelJSON(writerValidationModel, categoryMap, EARCrelationshipAttributeMap, metainfo);

            writerDisplayModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileNameDisplayModel)));
            GenerateJSON.GenerateContextual_DisplayJSON(writerDisplayModel, categoryMap, EARCrelationshipAttributeMap, metainfo);

            writerDefaultValueModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileNameDefaultValueModel)));
            GenerateJSON.GenerateContextual_DefaultValueJSON(writerDefaultValueModel, categoryMap, metainfo);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void ProcessContextTab(Workbook workbook, String fileName, DMDModels.Metainfo metainfo, HashMap globalVars) {
        ExcelTabModel.ContextsTab tab = new ExcelTabModel.ContextsTab();
        // Process using collection method
        HashMap<Integer, Object> data = Utilities.ReadFileToHashMap(workbook, tab.sheetName, tab.columnNames);

        // If a hashmap of values were retrieved then start processing
        if (data.size() > 0) {
            // Write the information to the specified json file
            OutputStreamWriter writer = null;
            try {
                writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileName)));
                GenerateJSON.GenerateContextsJSON(writer, data, metainfo, globalVars);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like ProcessCategoryModelTab but is keyed by CONTEXT NAME. ContextType is the
     * lower-cased CONTEXT TYPE and ContextValue is the context's own name; both are set only when
     * the row has a CONTEXT TYPE column.
     */
    public static void ProcessContextModelTab(Workbook workbook, String fileNameManageModel, String fileNameValidationModel, String fileNameDisplayModel, String fileNameDefaultValueModel, HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap, DMDModels.Metainfo metainfo) {
        ExcelTabModel.ContextModelTab tab = new ExcelTabModel.ContextModelTab();

        HashMap<Integer, Object> data = Utilities.ReadFileToHashMap(workbook, tab.sheetName, tab.columnNames);

        // Initialize a context map
        HashMap<String, Object> contextMap = new HashMap<>();
        HashMap<String, String> attributeDictionary = new HashMap<>();

        for (int x = 0; x < data.size(); x++) {
            // Initialize a context model
            DMDModels.ContextModel emm = new DMDModels.ContextModel();
            Map<String, String> rowMap = (Map) data.get(x);

            if (rowMap.containsKey("CONTEXT NAME")) {
                String name = rowMap.get("CONTEXT NAME");

                if(contextMap.containsKey(name) == false){
                    emm.Name = name;
                }else{
                    emm = (DMDModels.ContextModel)contextMap.get(name);
                }


                if (rowMap.containsKey("CONTEXT NAME")) {
                    emm.Name = name;
                    emm.InternalName = name;
                }

                if (rowMap.containsKey("CONTEXT TYPE")) {
                    emm.Type = rowMap.get("CONTEXT TYPE").toLowerCase();
                    emm.ContextType = emm.Type;
                    emm.ContextValue = name;
                }

                // The key joins attribute and context name, for example "color||Winter"; only the
                // first row for a pair adds an attribute.
                if (attributeDictionary.containsKey(rowMap.get("MAPPED ATTRIBUTE").trim() + "||" + name.trim()) == false) {
                    attributeDictionary.put(rowMap.get("MAPPED ATTRIBUTE").trim() + "||" + name.trim(), "");
                    DMDModels.EARCAttributeModel eam = new DMDModels.EARCAttributeModel();

                    if (rowMap.containsKey("MAPPED ATTRIBUTE")) {
                        eam.mappedAttribute = rowMap.get("MAPPED ATTRIBUTE").trim();
                    }

                    eam = EAMhelper(eam.mappedAttribute, eam, rowMap, attributeModelHashMap);
                    if (emm.attributelist.contains(eam) == false) {
                        emm.attributelist.add(eam);
                    }
                }

            }
            contextMap.put(emm.Name, emm);
        }

        // ToDo: Need to fill in the attribute and relationship maps here
        HashMap<String, Object> EARCrelationshipAttributeMap = new HashMap<>();

        // Write the information to the specified json file
        OutputStreamWriter writerManageModel = null;
        OutputStreamWriter writerValidationModel = null;
        OutputStreamWriter writerDisplayModel = null;
        OutputStreamWriter writerDefaultValueModel = null;

        try {

            writerManageModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileNameManageModel)));
            GenerateJSON.GenerateContextual_ManageModelJSON(writerManageModel, contextMap, metainfo);

            writerValidationModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileNameValidationModel)));
            GenerateJSON.GenerateContextual_ValidationModelJSON(writerValidationModel, contextMap, EARCrelationshipAttributeMap, metainfo);

            writerDisplayModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileNameDisplayModel)));
            GenerateJSON.GenerateContextual_DisplayJSON(writerDisplayModel, contextMap, EARCrelationshipAttributeMap, metainfo);

            writerDefaultValueModel = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(fileNameDefaultValueModel)));
            GenerateJSON.GenerateContextual_DefaultValueJSON(writerDefaultValueModel, contextMap, metainfo);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


}
