/*
 * Runs Main.ProcessDataModel end to end against workbooks built in a temporary folder, then checks
 * the JSON files it writes under jsonModel. Each test builds its workbooks with TestWorkbooks and
 * calls start with file names in the slots of the model kinds it exercises. It reads the results
 * back through json, model and entity, which look up an object by id and throw AssertionError when
 * it is absent. baseWorkbook and referenceWorkbook supply shared inputs, and their optional
 * METADATA tab sets the domain, source and locale that appear in file names and values.
 */
package com.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import javax.json.JsonArray;
import javax.json.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The START jobs of the input form, run through Main.ProcessDataModel as the form calls it. */
public class DataModelTest {
    /**
     * TemporaryFolder gives each test a fresh root, so one test's workbooks and jsonModel output
     * never meet another's.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Maps a slash-separated path under root/jsonModel to the platform's separator; json("") is
     * the output folder itself, which start hands to the program.
     */
    private File json(String path) {
        return new File(folder.getRoot(), "jsonModel" + File.separator + path.replace("/", File.separator));
    }

    private void start(String base, String reference, String taxonomy, String dam, String damCustomer) {
        // Both the source path and the output path end with a separator, so the program receives
        // bare file names for the five slots; the tests pass an empty name for each slot they
        // don't exercise.
        Main.ProcessDataModel(folder.getRoot() + File.separator, json("").getPath() + File.separator, base, reference, taxonomy, dam, damCustomer);
    }

    /**
     * A model missing from the entityModels array fails the test through the AssertionError of
     * TestWorkbooks.find.
     */
    private static JsonObject model(File file, String id) throws IOException {
        return TestWorkbooks.find(file, "entityModels", "id", id);
    }

    /**
     * Same lookup in the entities array, which holds data objects such as category contexts and
     * reference values.
     */
    private static JsonObject entity(File file, String id) throws IOException {
        return TestWorkbooks.find(file, "entities", "id", id);
    }

    private void baseWorkbook(String fileName, String... metadata) throws IOException {
        TestWorkbooks workbook = new TestWorkbooks();
        // The METADATA tab is added only when rows are given, so a call with no arguments
        // exercises the program's default domain.
        if (metadata.length > 0) {
            workbook.sheet("METADATA", metadata);
        }
        // a blank header cell, and blank rows before the last entity
        workbook.sheet("ENTITIES", "INTERNAL NAME;ACTION;NAME;;DISPLAY NAME;HELP TEXT", "product;add;Product;;Product Item;A sellable item", "", "", "kit;add;Kit;;Kit Item;")
                .sheet("ATTRIBUTES", "ACTION;NAME;DATA TYPE;GROUP;DISPLAY NAME;HELP TEXT;SEARCHABLE?;RANGE TO INCLUSIVE?",
                        "add;Color;String;Basics;Colour;The color;Yes;Yes", "add;Weight;Decimal;Basics;Weight;;;")
                .sheet("RELATIONSHIPS", "INTERNAL NAME;ACTION;NAME;RELATIONSHIP TYPE;FROM;TO;DISPLAY NAME;MIN OCCURANCE;MAX OCCURANCE",
                        "hasparts;add;hasparts;Composition;Product;Part;Has Parts;1;5")
                .sheet("E-A-R-C MODEL", "INTERNAL NAME;ACTION;ENTITY;RELATIONSHIP;MAPPED ATTRIBUTE;DISPLAY TYPE;IS MANDATORY?;DEFAULT VALUE",
                        "a;add;Product;;Color;Dropdown;Yes;red||blue", "b;add;Product;;Weight;;;1.5")
                .save(new File(folder.getRoot(), fileName));
    }

    @Test
    public void startWithNoWorkbookWritesFolderTreeAndSeedFiles() throws IOException {
        // With all five names empty, only the folder tree and the foundation seed files are
        // expected.
        start("", "", "", "", "");

        // Each output folder must exist even though no workbook fills it.
        for (String name : new String[]{"10-foundation", "13-entitymodels", "20-contexts", "21-contextualmodel", "30-referencemodel", "31-referencedata"}) {
            assertTrue(name, json(name).isDirectory());
        }
        // Each seed file, the generic entity types among them, must hold a non-empty JSON object.
        for (String name : new String[]{"00-seedData", "01-domain", "02-attributeModels", "02-relationshipTypes", "02-entityType-generic", "03-locale", "04-source"}) {
            assertFalse(name, TestWorkbooks.readJson(json("10-foundation/" + name + ".json")).isEmpty());
        }
    }

    @Test
    public void baseModelWritesEntityTypesAndEntityModelsUnderMetadataDomain() throws IOException {
        // DOMAIN retail from METADATA becomes the -retail suffix of the file names below and the
        // domain field of the entity types.
        baseWorkbook("base.xlsx", "KEY;VALUE", "DOMAIN;retail");
        start("base.xlsx", "", "", "", "");

        // Ids are the lowercased NAME plus a kind suffix: Product gives product_entityType, Color
        // gives color_attributeModel, hasparts gives hasparts_relationshipModel.
        JsonObject entityType = model(json("10-foundation/02-entityType-retail.json"), "product_entityType");
        assertEquals("retail", entityType.getString("domain"));
        // externalName comes from DISPLAY NAME, not NAME; kit must still be read although two
        // blank rows and a blank header cell come before it.
        assertEquals("Product Item", entityType.getJsonObject("properties").getString("externalName"));
        assertEquals("Kit Item", model(json("10-foundation/02-entityType-retail.json"), "kit_entityType").getJsonObject("properties").getString("externalName"));
        JsonObject attribute = model(json("13-entitymodels/07-attributeModel-retail.json"), "color_attributeModel");
        assertEquals("Colour", attribute.getJsonObject("properties").getString("externalName"));
        // SEARCHABLE? keeps the cell text Yes rather than becoming a boolean.
        assertEquals("Yes", attribute.getJsonObject("properties").getString("searchable"));
        assertEquals("Has Parts", model(json("13-entitymodels/08-relationshipType-retail.json"), "hasparts_relationshipModel")
                .getJsonObject("properties").getString("externalName"));

        JsonObject manage = model(json("13-entitymodels/12-entityManageModel-retail.json"), "product_entityManageModel").getJsonObject("data");
        JsonObject color = manage.getJsonObject("attributes").getJsonObject("color").getJsonObject("properties");
        assertEquals("Colour", color.getString("externalName"));
        assertEquals("Basics", color.getString("groupName"));
        // DATA TYPE Decimal is lowercased to decimal, and TO Part becomes relEntityType part.
        assertEquals("decimal", manage.getJsonObject("attributes").getJsonObject("weight").getJsonObject("properties").getString("dataType"));
        assertEquals("part", manage.getJsonObject("relationships").getJsonArray("hasparts").getJsonObject(0)
                .getJsonObject("properties").getJsonArray("relatedEntityInfo").getJsonObject(0).getString("relEntityType"));

        JsonObject validation = model(json("13-entitymodels/13-entityValidationModel-retail.json"), "product_entityValidationModel").getJsonObject("data");
        // IS MANDATORY? and RANGE TO INCLUSIVE? set to Yes become JSON true.
        assertTrue(validation.getJsonObject("attributes").getJsonObject("color").getJsonObject("properties").getBoolean("required"));
        assertTrue(validation.getJsonObject("attributes").getJsonObject("color").getJsonObject("properties").getBoolean("rangeToInclusive"));
        // weight has neither flag set, so the validation model leaves it out.
        assertFalse(validation.getJsonObject("attributes").containsKey("weight"));
        JsonObject cardinality = validation.getJsonObject("relationships").getJsonArray("hasparts").getJsonObject(0)
                .getJsonObject("properties").getJsonArray("cardinality").getJsonObject(0);
        // MIN and MAX OCCURANCE cells hold the strings 1 and 5 but must come out as JSON numbers.
        assertEquals(1, cardinality.getInt("minimum"));
        assertEquals(5, cardinality.getInt("maximum"));

        // DISPLAY TYPE Dropdown is lowercased to dropdown.
        assertEquals("dropdown", model(json("13-entitymodels/14-entityDisplayModel-retail.json"), "product_entityDisplayModel")
                .getJsonObject("data").getJsonObject("attributes").getJsonObject("color").getJsonObject("properties").getString("displayType"));

        JsonObject defaults = model(json("13-entitymodels/15-entityDefaultValueModel-retail.json"), "product_entityDefaultValuesModel")
                .getJsonObject("data").getJsonObject("attributes");
        JsonArray colorDefaults = defaults.getJsonObject("color").getJsonObject("properties").getJsonArray("defaultValues");
        // The default red||blue is split on || into two array elements, kept in order.
        assertEquals(2, colorDefaults.size());
        assertEquals("red", colorDefaults.getString(0));
        assertEquals("blue", colorDefaults.getString(1));
        // A default without || stays a plain string, here 1.5 rather than a one-element array or a
        // number.
        assertEquals("1.5", defaults.getJsonObject("weight").getJsonObject("properties").getString("defaultValues"));
    }

    @Test
    public void damBaseModelWritesUnderDefaultGenericDomain() throws IOException {
        // No METADATA tab, so the DAM slot writes under the generic domain, into the same entity
        // type file the seed data uses.
        baseWorkbook("dam.xlsx");
        start("", "", "", "dam.xlsx", "");

        assertEquals("generic", model(json("10-foundation/02-entityType-generic.json"), "product_entityType").getString("domain"));
        assertEquals("Colour", model(json("13-entitymodels/12-entityManageModel-generic.json"), "product_entityManageModel")
                .getJsonObject("data").getJsonObject("attributes").getJsonObject("color").getJsonObject("properties").getString("externalName"));
        assertTrue(json("13-entitymodels/15-entityDefaultValueModel-generic.json").isFile());
    }

    @Test
    public void damCustomerModelWritesFilesEndingInJcp() throws IOException {
        // The customer DAM slot appends -jcp after the domain, giving names such as
        // 02-entityType-generic-jcp.json.
        baseWorkbook("damcustomer.xlsx");
        start("", "", "", "", "damcustomer.xlsx");

        assertEquals("Product Item", model(json("10-foundation/02-entityType-generic-jcp.json"), "product_entityType")
                .getJsonObject("properties").getString("externalName"));
        for (String name : new String[]{"07-attributeModel", "08-relationshipType", "12-entityManageModel", "13-entityValidationModel",
                "14-entityDisplayModel", "15-entityDefaultValueModel"}) {
            assertTrue(name, json("13-entitymodels/" + name + "-generic-jcp.json").isFile());
            // None of the plain -generic model files may appear, so the customer slot must not
            // also write the DAM file names.
            assertFalse(name, json("13-entitymodels/" + name + "-generic.json").exists());
        }
        assertTrue(model(json("13-entitymodels/13-entityValidationModel-generic-jcp.json"), "product_entityValidationModel")
                .getJsonObject("data").getJsonObject("attributes").getJsonObject("color").getJsonObject("properties").getBoolean("required"));
    }

    @Test
    public void taxonomyModelWritesCategoryTreeAndContextualModels() throws IOException {
        // Apparel has no parent category and Shirts names Apparel as its parent; both belong to
        // taxonomy Retail.
        new TestWorkbooks()
                .sheet("ATTRIBUTES", "ACTION;NAME;DATA TYPE;DISPLAY NAME", "add;Fabric;String;Fabric Type")
                .sheet("RELATIONSHIPS", "INTERNAL NAME;ACTION;NAME;RELATIONSHIP TYPE;FROM;TO;DISPLAY NAME", "r;add;ispartof;Aggregation;Category;Category;Is Part Of")
                .sheet("TAXONOMIES", "INTERNAL NAME;ACTION;NAME;DISPLAY NAME;HELP TEXT", "retail;add;Retail;Retail Taxonomy;")
                .sheet("CATEGORIES", "INTERNAL NAME;ACTION;NAME;TYPE;PARENT CATEGORY;BELONGS TO TAXONOMY;DISPLAY NAME;HELP TEXT",
                        "c1;add;Apparel;classification;;Retail;Apparel Dept;", "c2;add;Shirts;classification;Apparel;Retail;Shirts Dept;")
                // the last row names no taxonomy
                .sheet("CATEGORY MODEL", "INTERNAL NAME;ACTION;TAXONOMY NAME;CATEGORY NAME;CATEGORY TYPE;MAPPED ATTRIBUTE;IS MANDATORY?;DEFAULT VALUE",
                        "m;add;Retail;Apparel;classification;Fabric;Yes;cotton", "n;add;;Loose;classification;Fabric;;wool")
                .save(new File(folder.getRoot(), "taxonomy.xlsx"));
        start("", "", "taxonomy.xlsx", "", "");

        // The taxonomy slot uses taxonomy as the file suffix where the other slots put a domain.
        assertFalse(TestWorkbooks.readJson(json("10-foundation/02-entityType-taxonomy.json")).isEmpty());
        assertEquals("Fabric Type", model(json("13-entitymodels/07-attributeModel-taxonomy.json"), "fabric_attributeModel")
                .getJsonObject("properties").getString("externalName"));
        assertEquals("Is Part Of", model(json("13-entitymodels/08-relationshipType-taxonomy.json"), "ispartof_relationshipModel")
                .getJsonObject("properties").getString("externalName"));

        File contexts = json("20-contexts/10-contexts-taxonomy.json");
        // Called only for its AssertionError: the root classification context must exist although
        // no row names it.
        entity(contexts, "_root_classification");
        assertEquals("Retail Taxonomy", entity(contexts, "retail_taxonomy").getJsonObject("data").getJsonObject("attributes")
                .getJsonObject("externalName").getJsonArray("values").getJsonObject(0).getString("value"));
        // A category with an empty PARENT CATEGORY hangs under _root_classification; category ids
        // are the lowercased name plus the lowercased TYPE.
        assertEquals("_root_classification", parentOf(entity(contexts, "apparel_classification")));
        assertEquals("apparel_classification", parentOf(entity(contexts, "shirts_classification")));

        // Contextual model files carry no suffix, and their ids start with the lowercased category
        // name, apparel.
        assertEquals("Fabric Type", contextAttribute(json("21-contextualmodel/16-contextualManageModel.json"), "apparel_entityManageModel")
                .getString("externalName"));
        assertTrue(contextAttribute(json("21-contextualmodel/17-contextualValidationModel.json"), "apparel_entityValidationModel")
                .getBoolean("required"));
        // CATEGORY MODEL has no DISPLAY TYPE column, yet displayType comes out as textbox.
        assertEquals("textbox", contextAttribute(json("21-contextualmodel/18-contextualDisplayModel.json"), "apparel_entityDisplayModel")
                .getString("displayType"));
        // A single default, cotton, stays a string; the Loose row, which names no taxonomy, must
        // not stop the run before these files are written.
        assertEquals("cotton", contextAttribute(json("21-contextualmodel/19-contextualDefaultValueModel.json"), "apparel_entityDefaultValuesModel")
                .getString("defaultValues"));
    }

    private static String parentOf(JsonObject category) {
        // Only the first context is checked; its taxonomy key is the lowercased taxonomy name
        // retail.
        JsonObject context = category.getJsonObject("data").getJsonArray("contexts").getJsonObject(0);
        assertEquals("retail", context.getJsonObject("context").getString("taxonomy"));
        // The parent is the relTo id of the first belongsto relationship.
        return context.getJsonObject("relationships").getJsonArray("belongsto").getJsonObject(0).getJsonObject("relTo").getString("id");
    }

    private static JsonObject contextAttribute(File file, String id) throws IOException {
        // Same first-context check for the contextual models, then returns the properties of
        // fabric, the lowercased Fabric attribute.
        JsonObject context = model(file, id).getJsonObject("data").getJsonArray("contexts").getJsonObject(0);
        assertEquals("retail", context.getJsonObject("context").getString("taxonomy"));
        return context.getJsonObject("attributes").getJsonObject("fabric").getJsonObject("properties");
    }

    private void referenceWorkbook(String... metadata) throws IOException {
        TestWorkbooks workbook = new TestWorkbooks();
        // As in baseWorkbook, METADATA is added only when rows are given, so the carry-over test
        // can leave it out.
        if (metadata.length > 0) {
            workbook.sheet("METADATA", metadata);
        }
        // DATA LOAD MAP below ties Code to column ATTRIBUTE 1 and Label to ATTRIBUTE 2 of
        // REFERENCE DATA; Code is the identifier and Label the alternate identifier.
        workbook.sheet("ATTRIBUTES", "ACTION;NAME;DATA TYPE;DISPLAY NAME", "add;Code;String;Code", "add;Label;String;Label")
                .sheet("REFERENCE DATA NAME", "INTERNAL NAME;ACTION;NAME;DISPLAY NAME;HELP TEXT", "colors;add;Colors;Color List;The colors")
                .sheet("REFERENCE MODEL", "INTERNAL NAME;ACTION;REFERENCE DATA;MAPPED ATTRIBUTE;IS ENTITY IDENTIFIER?;IS ENTITY ALTERNATE IDENTIFIER?;DATA LOAD MAP",
                        "a;add;Colors;Code;Yes;No;Attribute 1", "b;add;Colors;Label;No;Yes;Attribute 2")
                .sheet("REFERENCE DATA", "INTERNAL NAME;ACTION;REFERENCE DATA NAME;ATTRIBUTE 1;ATTRIBUTE 2", "v;add;Colors;RED;Red Color", "w;add;Colors;BLU;Blue Color")
                .save(new File(folder.getRoot(), "reference.xlsx"));
    }

    @Test
    public void referenceModelWritesManageModelAndValuesUnderMetadataSourceAndLocale() throws IOException {
        // SOURCE erp and LOCALE fr-FR must appear on the attribute values written for the
        // reference data.
        referenceWorkbook("KEY;VALUE", "DOMAIN;retail", "SOURCE;erp", "LOCALE;fr-FR");
        start("", "reference.xlsx", "", "", "");

        // The reference data name gets an entity type in the domain's foundation file, named from
        // DISPLAY NAME Color List.
        assertEquals("Color List", model(json("10-foundation/02-entityType-retail.json"), "colors_entityType")
                .getJsonObject("properties").getString("externalName"));
        JsonObject attributes = model(json("30-referencemodel/09-referenceDataManageModel.json"), "colors_entityManageModel")
                .getJsonObject("data").getJsonObject("attributes");
        assertTrue(attributes.getJsonObject("code").getJsonObject("properties").getBoolean("isEntityIdentifier"));
        assertTrue(attributes.getJsonObject("label").getJsonObject("properties").getBoolean("isAlternateIdentifier"));

        // The values file is named after NAME Colors with no domain suffix, and it holds one
        // entity per REFERENCE DATA row.
        File values = json("31-referencedata/ColorsReferenceValueEntity.json");
        assertEquals(2, TestWorkbooks.readJson(values).getJsonArray("entities").size());
        // A value id is the identifier value lowercased plus the lowercased reference name: BLU
        // and Colors give blu_colors.
        JsonObject blue = entity(values, "blu_colors");
        assertEquals("retail", blue.getString("domain"));
        JsonObject label = blue.getJsonObject("data").getJsonObject("attributes").getJsonObject("label").getJsonArray("values").getJsonObject(0);
        assertEquals("Blue Color", label.getString("value"));
        assertEquals("erp", label.getString("source"));
        assertEquals("fr-FR", label.getString("locale"));
        // externalName takes the alternate identifier's value, Blue Color, not the identifier BLU.
        assertEquals("Blue Color", blue.getJsonObject("data").getJsonObject("attributes").getJsonObject("externalName")
                .getJsonArray("values").getJsonObject(0).getString("value"));
    }

    @Test
    public void metadataDomainCarriesOverToTheNextWorkbookOfOneStart() throws IOException {
        // Only the base workbook has METADATA; the reference workbook has none.
        baseWorkbook("base.xlsx", "KEY;VALUE", "DOMAIN;retail");
        referenceWorkbook();
        start("base.xlsx", "reference.xlsx", "", "", "");

        JsonObject red = entity(json("31-referencedata/ColorsReferenceValueEntity.json"), "red_colors");
        // The domain retail read from the base workbook still applies to the reference workbook
        // processed after it in the same call.
        assertEquals("retail", red.getString("domain"));
        // With no SOURCE given anywhere, the value entity's properties carry source internal.
        assertEquals("internal", red.getJsonObject("properties").getString("source"));
    }
}
