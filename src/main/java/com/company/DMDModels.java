/*
 * Plain data holders for a metadata model: categories and contexts, EARC entries with their mapped
 * attributes and relationships, reference data definitions and values, and reference entities made
 * of name/value pairs. No class has behaviour beyond its constructor or field initialisers. Those
 * create every list empty, so the lists are non-null from construction and callers only add to
 * them. Every scalar value, including numbers and yes/no flags, is held as a String. Flags that
 * have a default use the text "false", and all other strings stay null until assigned. Objects
 * link to each other only through these lists and the earcAttributeModel reference.
 */
package com.company;

import java.util.ArrayList;
import java.util.List;

public class DMDModels {

    public enum Metainfo{API, DataLoadTool}

    /**
     * A single name/value entry of free text. Both fields are null until assigned. Lists of these
     * hang off EARCAttributeModel.
     */
    public static class NameValuePair {
        public String name;
        public String value;
    }

    /**
     * The constructor creates all three lists, so a new category has empty, non-null attribute,
     * relationship and parent lists. Its scalar fields stay null. ParentCategory is a list, so one
     * category can name several parents.
     */
    public static class CategoriesModel {
        public String InternalName;
        public String Name;
        public String Type;
        public List<String> ParentCategory;
        public String BelongsToTaxonomy;
        /**
         * Being protected on a static nested class, these lists can be reached only from package
         * com.company or from subclasses.
         */
        protected List<EARCAttributeModel> attributelist;
        protected List<EARCRelationshipModel> mappedRelationshiplist;

        public CategoriesModel() {
            attributelist = new ArrayList<EARCAttributeModel>();
            mappedRelationshiplist = new ArrayList<EARCRelationshipModel>();
            ParentCategory = new  ArrayList<String>();
        }
    }

    public static class ContextModel {
        public String InternalName;
        public String Name;
        public String Type;
        public String ContextType;
        public String ContextValue;
        protected List<EARCAttributeModel> attributelist;
        protected List<EARCRelationshipModel> mappedRelationshiplist;

        /**
         * Builds the two lists so they start empty, not null. ContextType and ContextValue stay
         * null until assigned.
         */
        public ContextModel() {
            attributelist = new ArrayList<EARCAttributeModel>();
            mappedRelationshiplist = new ArrayList<EARCRelationshipModel>();
        }
    }
    // EARC
    public static class EARCModel {

        /**
         * Creates all five lists empty, so code that appends to any of them needs no null check.
         */
        public EARCModel() {
            attributelist = new ArrayList<EARCAttributeModel>();
            relationshipTypelist = new ArrayList<EARCRelationshipModel>();
            forContextNamelist = new ArrayList<EARCForContextNameModel>();
            forContextTypelist = new ArrayList<EARCForContextTypeModel>();
            forContextGrouplist = new ArrayList<EARCForContextGroupModel>();
        }

        public String EARCName;
        public String Entity;
        protected List<EARCAttributeModel> attributelist;
        protected List<EARCRelationshipModel> relationshipTypelist;
        protected List<EARCForContextNameModel> forContextNamelist;
        protected List<EARCForContextTypeModel> forContextTypelist;
        protected List<EARCForContextGroupModel> forContextGrouplist;
    }
    /**
     * Numeric limits such as minimumLength, rangeFrom and precision, and flags such as
     * rangeToInclusive, are all kept as text. Only isEntityIdentifier, isMandatory and
     * isMultValued start with the value "false"; every other field starts null.
     */
    public static class EARCAttributeModel {
        public String mappedAttribute;
        public String Action;
        public String isNestedGroupIdentifier;
        public String Group;
        public String isEntityIdentifier = "false";
        public String displayName;
        public String displaySequence;
        public String displayType;
        public String dataType;
        public String helpText;
        public String isMandatory = "false";
        public String isMultValued = "false";
        public String defaultValue;
        public String usesReferenceData;
        public String referenceDataThumbNail;
        public String referenceDataTitle;
        public String referenceDataSubTitle;
        public String minimumLength;
        public String maximumLength;
        public String rangeFrom;
        public String rangeFromInclusive;
        public String rangeTo;
        public String rangeToInclusive;
        public String precision;
        public String UOMType;
        public String allowedUoms;
        public String defaultUom;
        protected List<NameValuePair> nameValuePairs;

        public EARCAttributeModel() {
            nameValuePairs = new ArrayList<NameValuePair>();
        }
    }

    /**
     * A relationship carries its own attribute list, so attributes can hang off a relationship as
     * well as off an entity, category or context. minOccurance and maxOccurance are text, not
     * numbers.
     */
    public static class EARCRelationshipModel {
        public String mappedRelationship;
        public String action;
        public String relationshipType;
        public String from;
        public String to;
        public String helpText;
        public String displayType;
        public String displayName;
        public String displaySequence;
        public String minOccurance;
        public String maxOccurance;
        protected List<EARCAttributeModel> attributelist;

        public EARCRelationshipModel() {
            attributelist = new ArrayList<EARCAttributeModel>();
        }



    }

    public static class EARCForContextNameModel {
    }

    public static class EARCForContextTypeModel {
    }

    public static class EARCForContextGroupModel {
    }
    // REFERENCE DATA

    public static class ReferenceData {
        /**
         * The Attribute and Relationship lists are created at declaration, so each new instance
         * has empty, mutable lists.
         */
        public String referenceDataName;
        public List<String> Attribute = new ArrayList<String>();
        public List<String> Relationship = new ArrayList<String>();
        public String forContextName;
        public String forContextType;
        public String forContextGroup;
    }

    public static class ReferenceDataValues {
        public String referenceDataName;
        public String internalName;
        public String name;
        /**
         * Starts empty and is reachable only within the package or from subclasses.
         */
        protected List<ReferenceData> listReferenceDataValue = new ArrayList<ReferenceData>();
    }

    public static class ReferenceModelAttribute {
        public String ReferenceData;
        public String Action;
        public String MappedAttribute;
        public String MappedRelationship;
        /**
         * Three flags default to the text "false". All other fields, including earcAttributeModel,
         * start null.
         */
        public String IsEntityIdentifier = "false";
        public String IsEntityAlternateIdentifier = "false";
        public String ForContextName;
        public String IsMultivalued = "false";
        public String DefaultValue;
        public String DataLoadMap;
        public String dataType;

        public EARCAttributeModel earcAttributeModel;
    }

    public static class ReferenceModel {
        protected List<ReferenceModelAttribute> list = new ArrayList<ReferenceModelAttribute>();
        public String ReferenceData;
    }

    public static class ReferenceEntity{
        public String referenceEntityType;
        public String uniqueId;
        public String alternateUniqueId;
        /**
         * Unlike most lists in this class, this one is public and declared as ArrayList, so
         * callers can replace it as well as add to it.
         */
        public ArrayList<ReferenceEntityAttrvalPair> NameValue = new ArrayList<ReferenceEntityAttrvalPair>();
    }

    public static class ReferenceEntityAttrvalPair{
        public String Name;
        public String Value;
    }
}
