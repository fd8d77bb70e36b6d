/*
 * Describes the worksheet layout expected in a spreadsheet workbook: one nested class per tab,
 * each recording a sheet name and its ordered column headers. Each subclass sets its values only
 * in its constructor, by splitting a pipe-separated header string. Most tabs therefore hold a
 * fixed-size list from Arrays.asList, which throws UnsupportedOperationException on add or remove.
 * AttributesTab and TaxonomyAttributesTab instead build a growable ArrayList: the standard headers
 * followed by the extra headers, which are also kept apart in customerColumnNames. Several classes
 * share a sheet name, so a name alone does not identify which layout applies.
 */
package com.company;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExcelTabModel {

    /**
     * The base fields have package access and start as an empty sheet name and empty lists. A
     * subclass constructor overwrites sheetName and columnNames before the object is used.
     */
    public static class BaseTabObject {
        String sheetName = "";
        /**
         * Both regex strings are set only here, and no subclass changes them.
         */
        String regexFilter = "(\"^[^a-zA-Z_]|(?<!^)[^a-zA-Z0-9_]\")";
        String regexReplace = "\"\"";
        List<String> columnNames = new ArrayList<String>();
        /**
         * Stays empty except in the two attributes tabs, which fill it with their extra headers.
         */
        List<String> customerColumnNames = new ArrayList<String>();
    }

    public static class EntityTab extends BaseTabObject {
        public EntityTab() {
            sheetName = "ENTITIES";
            // split takes a regular expression, so the pipe is escaped. An unescaped "|" is an
            // empty alternation and would split the text between every character. The escaped
            // split gives 5 headers here.
            String values = "INTERNAL NAME|ACTION|NAME|DISPLAY NAME|HELP TEXT";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    public static class AttributesTab extends BaseTabObject {
        /**
         * columnNames ends as a mutable ArrayList of the 22 standard headers followed by the 10
         * extra ones, 32 in all. The extra headers also stay in customerColumnNames.
         */
        public AttributesTab() {
            sheetName = "ATTRIBUTES";
            String values = "ACTION|NAME|DATA TYPE|IS NESTED GROUP IDENTIFIER?|GROUP|DISPLAY NAME|DISPLAY TYPE|HELP TEXT|" +
                    "USES REFERENCE DATA|REFERENCE DATA THUMBNAIL|REFERENCE DATA TITLE|REFERENCE DATA SUBTITLE|" +
                    "MINIMUM LENGTH|MAXIMUM LENGTH|RANGE FROM|RANGE FROM INCLUSIVE?|RANGE TO|RANGE TO INCLUSIVE?|" +
                    "PRECISION|UOM TYPE|ALLOWED UOMS|DEFAULT UOM";

            String customerColumns = "BULLETED?|MULTI VALUED?|LEFT NAVIGATION?|" +
                    "SEARCHABLE?|ADD TO EXTRACT?|DP CONSUMED?|RMS JSON GROUP|RMS ATTRIBUTE CODE|" +
                    "RMS XML GROUP|RMS ATTRIBUTE TYPE";

            columnNames = Arrays.asList(values.split("\\|"));

            customerColumnNames = Arrays.asList(customerColumns.split("\\|"));
            // A fresh ArrayList replaces the earlier fixed-size list, so headers can be appended.
            // The standard headers go in first, so the extra ones sit at positions 22 to 31.
            columnNames = new ArrayList<String>();
            for (String columnName : Arrays.asList(values.split("\\|"))) {
                columnNames.add(columnName);
            }
            for (String columnName : Arrays.asList(customerColumns.split("\\|"))) {
                columnNames.add(columnName);
            }
        }

    }

    /**
     * Same sheet name and same five headers as TaxonomyTaxonomiesTab.
     */
    public static class TaxonomyTab extends BaseTabObject {
        public TaxonomyTab() {
            sheetName = "TAXONOMIES";
            String values = "INTERNAL NAME|ACTION|NAME|DISPLAY NAME|HELP TEXT";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Shares the sheet name "RELATIONSHIPS" with TaxonomyRelationshipTab. This one has 12 headers,
     * including DISPLAY SEQUENCE, and the other has 11.
     */
    public static class RelationshipsTab extends BaseTabObject {
        public RelationshipsTab() {
            sheetName = "RELATIONSHIPS";
            String values = "INTERNAL NAME|ACTION|NAME|RELATIONSHIP TYPE|FROM|TO|HELP TEXT|" +
                    "DISPLAY TYPE|DISPLAY NAME|DISPLAY SEQUENCE|MIN OCCURANCE|MAX OCCURANCE";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * A single wide sheet of 32 headers. It combines the mapping columns with the same display,
     * reference-data, length, range and unit columns as the attributes tab.
     */
    public static class EARCModelTab extends BaseTabObject {
        public EARCModelTab() {
            sheetName = "E-A-R-C MODEL";
            String values = "INTERNAL NAME|ACTION|ENTITY|RELATIONSHIP|MAPPED ATTRIBUTE|" +
                    "MAPPED RELATIONSHIP|IS ENTITY IDENTIFIER?|FOR CONTEXT NAME|FOR CONTEXT TYPE|" +
                    "FOR CONTEXT GROUP|GROUP|DISPLAY NAME|DISPLAY SEQUENCE|DISPLAY TYPE|HELP TEXT|" +
                    "IS MANDATORY?|IS MULTI-VALUED?|DEFAULT VALUE|USES REFERENCE DATA|" +
                    "REFERENCE DATA THUMBNAIL|REFERENCE DATA TITLE|REFERENCE DATA SUBTITLE|" +
                    "MINIMUM LENGTH|MAXIMUM LENGTH|RANGE FROM|RANGE FROM INCLUSIVE?|" +
                    "RANGE TO|RANGE TO INCLUSIVE?|PRECISION|UOM TYPE|ALLOWED UOMS|DEFAULT UOM";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * GROUP(s) keeps its parentheses as part of the header text; the split cuts only at pipes.
     */
    public static class ContextsTab extends BaseTabObject {
        public ContextsTab() {
            sheetName = "CONTEXTS";
            String values = "INTERNAL NAME|ACTION|NAME|TYPE|GROUP(s)|DISPLAY NAME|HELP TEXT";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Thirteen headers. The mapping columns come before the flags, and the display columns come
     * last.
     */
    public static class ContextModelTab extends BaseTabObject {
        public ContextModelTab() {
            sheetName = "CONTEXT MODEL";
            String values = "INTERNAL NAME|ACTION|CONTEXT NAME|CONTEXT TYPE|CONTEXT GROUP|" +
                    "MAPPED ATTRIBUTE|MAPPED RELATIONSHIP|IS ENTITY IDENTIFIER?|" +
                    "IS MANDATORY?|IS MULTI-VALUED?|DEFAULT VALUE|DISPLAY NAME|HELP TEXT";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Ten headers, ending with the inherit flags and the occurrence bounds.
     */
    public static class EntityContextMapTab extends BaseTabObject {
        public EntityContextMapTab() {
            sheetName = "ENTITY CONTEXT MAP";
            String values = "INTERNAL NAME|ACTION|ENTITY|MAPPED CONTEXT NAME|" +
                    "MAPPED CONTEXT TYPE|MAPPED CONTEXT GROUP|INHERIT MODEL?|INHERIT DATA?|" +
                    "MIN OCCURANCE|MAX OCCURANCE";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    public static class RolesTab extends BaseTabObject {
        public RolesTab() {
            sheetName = "ROLES";
            String values = "INTERNAL NAME|ACTION|NAME|DESCRIPTION";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Eight headers, in the order internal name, action, login, first name, last name, email,
     * roles, password.
     */
    public static class UsersTab extends BaseTabObject {
        public UsersTab() {
            sheetName = "USERS";
            String values = "INTERNAL NAME|ACTION|LOGIN NAME|FIRSTNAME|LASTNAME|EMAIL|ROLES|PASSWORD";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Same five headers as the entity and taxonomy tabs, under its own sheet name.
     */
    public static class ReferenceDataNameTab extends BaseTabObject {
        public ReferenceDataNameTab() {
            sheetName = "REFERENCE DATA NAME";
            String values = "INTERNAL NAME|ACTION|NAME|DISPLAY NAME|HELP TEXT";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Ten headers. Here the identifier and alternate-identifier flags come before FOR CONTEXT
     * NAME.
     */
    public static class ReferenceModelTab extends BaseTabObject {
        public ReferenceModelTab() {
            sheetName = "REFERENCE MODEL";
            String values = "INTERNAL NAME|ACTION|REFERENCE DATA|MAPPED ATTRIBUTE|" +
                    "MAPPED RELATIONSHIP|IS ENTITY IDENTIFIER?|IS ENTITY ALTERNATE IDENTIFIER?|" +
                    "FOR CONTEXT NAME|DEFAULT VALUE|DATA LOAD MAP";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * The numbered columns have fixed counts: 6 leading headers, ATTRIBUTE 1 to 10 and
     * RELATIONSHIP 1 to 5, 21 in all. A layout with an eleventh attribute column would need a
     * change here.
     */
    public static class ReferenceDataTab extends BaseTabObject {
        public ReferenceDataTab() {
            sheetName = "REFERENCE DATA";
            String values = "INTERNAL NAME|ACTION|REFERENCE DATA NAME|FOR CONTEXT NAME|" +
                    "FOR CONTEXT TYPE|FOR CONTEXT GROUP|ATTRIBUTE 1|ATTRIBUTE 2|" +
                    "ATTRIBUTE 3|ATTRIBUTE 4|ATTRIBUTE 5|ATTRIBUTE 6|ATTRIBUTE 7|" +
                    "ATTRIBUTE 8|ATTRIBUTE 9|ATTRIBUTE 10|RELATIONSHIP 1|RELATIONSHIP 2|" +
                    "RELATIONSHIP 3|RELATIONSHIP 4|RELATIONSHIP 5";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Identical in sheet name and headers to TaxonomyTab.
     */
    public static class TaxonomyTaxonomiesTab extends BaseTabObject {
        public TaxonomyTaxonomiesTab() {
            sheetName = "TAXONOMIES";
            String values = "INTERNAL NAME|ACTION|NAME|DISPLAY NAME|HELP TEXT";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Eight headers. PARENT CATEGORY and BELONGS TO TAXONOMY come between TYPE and DISPLAY NAME.
     */
    public static class TaxonomyCategoriesTab extends BaseTabObject {
        public TaxonomyCategoriesTab() {
            sheetName = "CATEGORIES";
            String values = "INTERNAL NAME|ACTION|NAME|TYPE|PARENT CATEGORY|BELONGS TO TAXONOMY|DISPLAY NAME|HELP TEXT";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    public static class TaxonomyAttributesTab extends BaseTabObject {
        /**
         * Built the same way as AttributesTab, but with INTERNAL NAME first. The result is 23
         * standard headers plus the same 10 extra ones, 33 in all, and the extra headers start at
         * position 23. It shares the sheet name "ATTRIBUTES" with AttributesTab.
         */
        public TaxonomyAttributesTab() {
            sheetName = "ATTRIBUTES";
            String values = "INTERNAL NAME|ACTION|NAME|DATA TYPE|IS NESTED GROUP IDENTIFIER?|GROUP|DISPLAY NAME|DISPLAY TYPE|HELP TEXT|" +
                    "USES REFERENCE DATA|REFERENCE DATA THUMBNAIL|REFERENCE DATA TITLE|REFERENCE DATA SUBTITLE|" +
                    "MINIMUM LENGTH|MAXIMUM LENGTH|RANGE FROM|RANGE FROM INCLUSIVE?|RANGE TO|RANGE TO INCLUSIVE?|" +
                    "PRECISION|UOM TYPE|ALLOWED UOMS|DEFAULT UOM";

            String customerColumns = "BULLETED?|MULTI VALUED?|LEFT NAVIGATION?|" +
                    "SEARCHABLE?|ADD TO EXTRACT?|DP CONSUMED?|RMS JSON GROUP|RMS ATTRIBUTE CODE|" +
                    "RMS XML GROUP|RMS ATTRIBUTE TYPE";

            columnNames = Arrays.asList(values.split("\\|"));

            customerColumnNames = Arrays.asList(customerColumns.split("\\|"));
            // As in AttributesTab, a mutable list replaces the fixed-size one, so the extra
            // headers can be appended after the standard ones.
            columnNames = new ArrayList<String>();
            for (String columnName : Arrays.asList(values.split("\\|"))) {
                columnNames.add(columnName);
            }
            for (String columnName : Arrays.asList(customerColumns.split("\\|"))) {
                columnNames.add(columnName);
            }

        }
    }

    /**
     * Eleven headers, with no DISPLAY SEQUENCE column, unlike RelationshipsTab.
     */
    public static class TaxonomyRelationshipTab extends BaseTabObject {
        public TaxonomyRelationshipTab() {
            sheetName = "RELATIONSHIPS";
            String values = "INTERNAL NAME|ACTION|NAME|RELATIONSHIP TYPE|FROM|TO|HELP TEXT|DISPLAY TYPE|DISPLAY NAME|MIN OCCURANCE|MAX OCCURANCE";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * A wide sheet of 27 headers. It opens with taxonomy and category keys and then reuses the
     * display, reference-data, range and unit columns.
     */
    public static class TaxonomyCategoryModelTab extends BaseTabObject {
        public TaxonomyCategoryModelTab() {
            sheetName = "CATEGORY MODEL";
            String values = "INTERNAL NAME|ACTION|TAXONOMY NAME|CATEGORY NAME|CATEGORY TYPE|MAPPED ATTRIBUTE|MAPPED RELATIONSHIP|" +
                    "DISPLAY NAME|DISPLAY SEQUENCE|HELP TEXT|IS MANDATORY?|IS MULTI-VALUED?|DEFAULT VALUE|USES REFERENCE DATA|" +
                    "REFERENCE DATA THUMBNAIL|REFERENCE DATA TITLE|REFERENCE DATA SUBTITLE|MINIMUM LENGTH|MAXIMUM LENGTH|" +
                    "RANGE FROM|RANGE FROM INCLUSIVE?|RANGE TO|RANGE TO INCLUSIVE?|PRECISION|UOM TYPE|ALLOWED UOMS|DEFAULT UOM";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Eight headers: the entity, its mapped taxonomy and category, and the occurrence bounds.
     */
    public static class TaxonomyEntityCategoryMapTab extends BaseTabObject {
        public TaxonomyEntityCategoryMapTab() {
            sheetName = "ENTITY CATEGORY MAP";
            String values = "INTERNAL NAME|ACTION|ENTITY|MAPPED TAXONOMY|MAPPED CATEGORY NAME|" +
                    "MAPPED CATEGORY TYPE|MIN OCCURANCE|MAX OCCURANCE";
            columnNames = Arrays.asList(values.split("\\|"));

        }
    }

    /**
     * Fourteen headers. The profile settings come first, followed by five numbered CONTEXT NAME
     * slots.
     */
    public static class RSConnectTab extends BaseTabObject {
        public RSConnectTab() {
            sheetName = "RS CONNECT";
            String values = "PROFILE NAME|TENANTID|VERSION|SERVICE|" +
                    "INBOUND CONNECTOR NAME|OUTBOUND CONNECTOR NAME|" +
                    "INBOUND TRANSFORMATION NAME|OUTBOUND TRANSFORMATION NAME|" +
                    "TRANSFORMATION MAPPING NAME|CONTEXT NAME 1|CONTEXT NAME 2|" +
                    "CONTEXT NAME 3|CONTEXT NAME 4|CONTEXT NAME 5";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Three headers linking a context name to a name and a field.
     */
    public static class RSConnectContext extends BaseTabObject {
        public RSConnectContext() {
            sheetName = "CONTEXT";
            String values = "CONTEXT NAME|NAME|FIELD";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Twelve headers. Four numbered name/value parameter pairs sit between the two IS flags and a
     * trailing VERSION column.
     */
    public static class RSConnectConnector extends BaseTabObject {
        public RSConnectConnector() {
            sheetName = "CONNECTOR";
            String values ="CONNECTOR NAME|IS FILE|IS DATA PERSISTENT|PARAMETER NAME 1|PARAMETER VALUE 1|PARAMETER NAME 2|PARAMETER VALUE 2|PARAMETER NAME 3|PARAMETER VALUE 3|PARAMETER NAME 4|PARAMETER VALUE 4|VERSION";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Nineteen headers: TYPE, VERSION and BATCH SIZE, then eight numbered name/value parameter
     * pairs.
     */
    public static class RSConnectTransformation extends BaseTabObject {
        public RSConnectTransformation() {
            sheetName = "TRANSFORMATION";
            String values ="TYPE|VERSION|BATCH SIZE|PARAMETER NAME 1|PARAMETER VALUE 1|PARAMETER NAME 2|PARAMETER VALUE 2|PARAMETER NAME 3|PARAMETER VALUE 3|PARAMETER NAME 4|PARAMETER VALUE 4|PARAMETER NAME 5|PARAMETER VALUE 5|PARAMETER NAME 6|PARAMETER VALUE 6|PARAMETER NAME 7|PARAMETER VALUE 7|PARAMETER NAME 8|PARAMETER VALUE 8";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * The sheet name is the same text as its first header, TRANSFORMATION MAPPING NAME.
     */
    public static class RSConnectTransformationMapping extends BaseTabObject {
        public RSConnectTransformationMapping() {
            sheetName = "TRANSFORMATION MAPPING NAME";
            String values ="TRANSFORMATION MAPPING NAME|SOURCE|ALLOW NULL VALUES|CLEAR MISSING ATTRIBUTES|COLLECTION SEPARATOR|MAPPING FIELD OVERRIDES|MAPPING STRATEGY NAME";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Four headers, keyed by TRANSFORMATION MAPPING NAME like the mapping sheet.
     */
    public static class RSConnectMappingFieldOverrides extends BaseTabObject {
        public RSConnectMappingFieldOverrides() {
            sheetName = "MAPPING FIELD OVERRIDES";
            String values ="TRANSFORMATION MAPPING NAME|SOURCE|DESTINATION|ATTRIBUTE MAPPING METHOD";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }

    /**
     * Six headers, mostly yes/no style options for a named strategy, ending with IS DEFAULT.
     */
    public static class RSConnectMappingStrategy extends BaseTabObject {
        public RSConnectMappingStrategy() {
            sheetName = "MAPPING STRATEGY";
            String values ="STRATEGY NAME|CASE FORMAT|REMOVE SPECIAL CHARACTERS|TRIM LEADING NUMBERS|TRIM TRAILING NUMBERS|IS DEFAULT";
            columnNames = Arrays.asList(values.split("\\|"));
        }
    }


}
