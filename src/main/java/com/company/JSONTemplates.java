/*
 * Holds JSON request bodies that describe entity models: fixed lists, domains, entity types,
 * locales and sources, plus per-row templates for roles and users. Each nested class only fills
 * the three inherited strings in its constructor. Fixed templates keep the whole document in
 * bodytemplate and leave both wrappers empty. The role and user templates split the document:
 * metaInfoBegin opens it and its array, bodytemplate is repeated once per data row with its @@
 * placeholders replaced, and metaInfoEnd closes both. Every document opens with a metaInfo block
 * whose collectionName, "entityModels", is also the key of the array after it.
 */
package com.company;

/**
 * Only a namespace for the nested template classes; it has no state or behaviour of its own.
 */
public class JSONTemplates {

    /**
     * Common shape of every template. The fields are package-private, so only code in com.company
     * can read them, and a bare instance leaves all three null because nothing here sets them.
     */
    public static class BaseJSONTemplate
    {
        /**
         * Text placed once before the repeated body entries; empty for templates whose
         * bodytemplate is already a complete document.
         */
        String metaInfoBegin;
        /**
         * Text placed once after the last body entry; for the per-row templates it is "]}",
         * closing the entityModels array and then the outer object.
         */
        String metaInfoEnd;
        /**
         * Either a complete JSON document or a single array element with @@ placeholders,
         * depending on the subclass.
         */
        String bodytemplate;
    }

    /**
     * Seeds seven list entity models (corp, domains, entityTypes, sources, users, roles, locales),
     * all in the generic domain. Each id is the name plus "_list", the name_type pattern that most
     * templates here follow for ids.
     */
    public static class SeedJSONTemplate extends BaseJSONTemplate {
        /**
         * Both wrappers stay empty because the body below already carries its own metaInfo block
         * and closing brackets.
         */
        public SeedJSONTemplate() {
            metaInfoBegin = "";
            metaInfoEnd = "";
            // The response object name here is "response", as in the domain and generic entity
            // type templates; every other template uses "entityModelOperationResponse".
            bodytemplate =
                    "{\n" +
                            "    \"metaInfo\": {\n" +
                            "        \"dataIndex\": \"entityModel\",\n" +
                            "        \"collectionName\": \"entityModels\",\n" +
                            "        \"responseObjectName\": \"response\"\n" +
                            "    },\n" +
                            "    \"entityModels\": [\n" +
                            "        {\n" +
                            "            \"id\": \"corp_list\",\n" +
                            "            \"name\": \"corp\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\"\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"domains_list\",\n" +
                            "            \"name\": \"domains\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\"\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"entityTypes_list\",\n" +
                            "            \"name\": \"entityTypes\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\"\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"sources_list\",\n" +
                            "            \"name\": \"sources\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\"\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"users_list\",\n" +
                            "            \"name\": \"users\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\"\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"roles_list\",\n" +
                            "            \"name\": \"roles\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\"\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"locales_list\",\n" +
                            "            \"name\": \"locales\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\"\n" +
                            "        }\n" +
                            "    ]\n" +
                            "}";

        }
    }
    /**
     * Defines five domains, party, thing, referenceData, generic and digitalAsset, each recorded
     * in the generic domain with a readable externalName and a description.
     */
    public static class DomainJSONTemplate extends BaseJSONTemplate
    {
        /**
         * The ids built here, such as "thing_domain", are the values that the relTo blocks of the
         * attribute model and relationship model templates point at, so renaming one means
         * changing those references as well.
         */
        public DomainJSONTemplate()
        {
            metaInfoBegin = "";
            metaInfoEnd = "";
            // Domain names keep mixed case (referenceData, digitalAsset) and so do their ids; the
            // "domain" field of entries elsewhere holds the bare name, such as "generic" or
            // "thing", never the id.
            bodytemplate =
                    "{\n" +
                            "   \"metaInfo\": {\n" +
                            "      \"dataIndex\": \"entityModel\",\n" +
                            "      \"collectionName\": \"entityModels\",\n" +
                            "      \"responseObjectName\": \"response\"\n" +
                            "   },\n" +
                            "   \"entityModels\": [\n" +
                            "      {\n" +
                            "         \"id\": \"party_domain\",\n" +
                            "         \"name\": \"party\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"type\": \"domain\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"Party\",\n" +
                            "            \"description\": \"Party domain manages the entirety of data related to parties such as customers, vendors and suppliers, and maintains a single, consistent version of this data\"\n" +
                            "         }\n" +
                            "      },\n" +
                            "      {\n" +
                            "         \"id\": \"thing_domain\",\n" +
                            "         \"name\": \"thing\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"type\": \"domain\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"Thing\",\n" +
                            "            \"description\": \"Thing domain manages the entirety of data related to products, and maintains a single, consistent version of this data\"\n" +
                            "         }\n" +
                            "      },\n" +
                            "      {\n" +
                            "         \"id\": \"referenceData_domain\",\n" +
                            "         \"name\": \"referenceData\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"type\": \"domain\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"Reference Data\",\n" +
                            "            \"description\": \"Reference data domain manages all the reference data maintained in the platform to support MDM functionality\"\n" +
                            "         }\n" +
                            "      },\n" +
                            "      {\n" +
                            "         \"id\": \"generic_domain\",\n" +
                            "         \"name\": \"generic\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"type\": \"domain\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"Generic\",\n" +
                            "            \"description\": \"Generic domain is a place holder for all domain agnostic data maintained in the platform to support MDM functionality\"\n" +
                            "         }\n" +
                            "      },\n" +
                            "      {\n" +
                            "         \"id\": \"digitalAsset_domain\",\n" +
                            "         \"name\": \"digitalAsset\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"type\": \"domain\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"Digital Asset\",\n" +
                            "            \"description\": \"Digital Asset domain is a place holder for all Digital Assets data to support Digital Asset Management features\"\n" +
                            "         }\n" +
                            "      }\n" +
                            "   ]\n" +
                            "}";

        }
    }

    /**
     * Creates one list per domain to hold its attribute models, for thing, party, referenceData
     * and generic; digitalAsset gets no such list here. Ids equal the names, without the _type
     * suffix used by the other templates.
     */
    public static class AttributeModelsJSONTemplate extends BaseJSONTemplate
    {
        /**
         * Each list is tied to its domain by one "listedUnder" relationship of type aggregation,
         * direction both and an empty relationship id, whose relTo names the domain by id with
         * type "domain".
         */
        public AttributeModelsJSONTemplate()
        {
            metaInfoBegin = "";
            metaInfoEnd = "";
            // The relTo ids must match the ids in DomainJSONTemplate exactly, including case: the
            // list name "referencedatadomainattributemodels" is all lowercase, yet it points at
            // "referenceData_domain".
            bodytemplate =
                    "{\n" +
                            "    \"metaInfo\": {\n" +
                            "        \"dataIndex\": \"entityModel\",\n" +
                            "        \"collectionName\": \"entityModels\",\n" +
                            "        \"responseObjectName\": \"entityModelOperationResponse\"\n" +
                            "    },\n" +
                            "    \"entityModels\": [\n" +
                            "        {\n" +
                            "            \"id\": \"thingdomainattributemodels\",\n" +
                            "            \"name\": \"thingdomainattributemodels\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\",\n" +
                            "            \"data\": {\n" +
                            "                \"relationships\": {\n" +
                            "                    \"listedUnder\": [\n" +
                            "                        {\n" +
                            "                            \"id\": \"\",\n" +
                            "                            \"direction\": \"both\",\n" +
                            "                            \"relationshipType\": \"aggregation\",\n" +
                            "                            \"relTo\": {\n" +
                            "                                \"id\": \"thing_domain\",\n" +
                            "                                \"type\": \"domain\"\n" +
                            "                            }\n" +
                            "                        }\n" +
                            "                    ]\n" +
                            "                }\n" +
                            "            }\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"partydomainattributemodels\",\n" +
                            "            \"name\": \"partydomainattributemodels\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\",\n" +
                            "            \"data\": {\n" +
                            "                \"relationships\": {\n" +
                            "                    \"listedUnder\": [\n" +
                            "                        {\n" +
                            "                            \"id\": \"\",\n" +
                            "                            \"direction\": \"both\",\n" +
                            "                            \"relationshipType\": \"aggregation\",\n" +
                            "                            \"relTo\": {\n" +
                            "                                \"id\": \"party_domain\",\n" +
                            "                                \"type\": \"domain\"\n" +
                            "                            }\n" +
                            "                        }\n" +
                            "                    ]\n" +
                            "                }\n" +
                            "            }\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"referencedatadomainattributemodels\",\n" +
                            "            \"name\": \"referencedatadomainattributemodels\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\",\n" +
                            "            \"data\": {\n" +
                            "                \"relationships\": {\n" +
                            "                    \"listedUnder\": [\n" +
                            "                        {\n" +
                            "                            \"id\": \"\",\n" +
                            "                            \"direction\": \"both\",\n" +
                            "                            \"relationshipType\": \"aggregation\",\n" +
                            "                            \"relTo\": {\n" +
                            "                                \"id\": \"referenceData_domain\",\n" +
                            "                                \"type\": \"domain\"\n" +
                            "                            }\n" +
                            "                        }\n" +
                            "                    ]\n" +
                            "                }\n" +
                            "            }\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"genericdomainattributemodels\",\n" +
                            "            \"name\": \"genericdomainattributemodels\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\",\n" +
                            "            \"data\": {\n" +
                            "                \"relationships\": {\n" +
                            "                    \"listedUnder\": [\n" +
                            "                        {\n" +
                            "                            \"id\": \"\",\n" +
                            "                            \"direction\": \"both\",\n" +
                            "                            \"relationshipType\": \"aggregation\",\n" +
                            "                            \"relTo\": {\n" +
                            "                                \"id\": \"generic_domain\",\n" +
                            "                                \"type\": \"domain\"\n" +
                            "                            }\n" +
                            "                        }\n" +
                            "                    ]\n" +
                            "                }\n" +
                            "            }\n" +
                            "        }\n" +
                            "    ]\n" +
                            "}";

        }
    }

    /**
     * Mirrors AttributeModelsJSONTemplate with "relationshipmodels" in place of "attributemodels"
     * in every id and name; the four lists point at the same four domain ids through identical
     * listedUnder blocks.
     */
    public static class RelationshipTypeJSONTemplate extends BaseJSONTemplate
    {
        /**
         * Both wrappers stay empty because the body is a complete document.
         */
        public RelationshipTypeJSONTemplate()
        {
            metaInfoBegin = "";
            metaInfoEnd = "";
            // Since the two model-list templates share this listedUnder block text, a change to
            // its shape leaves them inconsistent unless both bodies are edited.
            bodytemplate =
                    "{\n" +
                            "    \"metaInfo\": {\n" +
                            "        \"dataIndex\": \"entityModel\",\n" +
                            "        \"collectionName\": \"entityModels\",\n" +
                            "        \"responseObjectName\": \"entityModelOperationResponse\"\n" +
                            "    },\n" +
                            "    \"entityModels\": [\n" +
                            "        {\n" +
                            "            \"id\": \"thingdomainrelationshipmodels\",\n" +
                            "            \"name\": \"thingdomainrelationshipmodels\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\",\n" +
                            "            \"data\": {\n" +
                            "                \"relationships\": {\n" +
                            "                    \"listedUnder\": [\n" +
                            "                        {\n" +
                            "                            \"id\": \"\",\n" +
                            "                            \"direction\": \"both\",\n" +
                            "                            \"relationshipType\": \"aggregation\",\n" +
                            "                            \"relTo\": {\n" +
                            "                                \"id\": \"thing_domain\",\n" +
                            "                                \"type\": \"domain\"\n" +
                            "                            }\n" +
                            "                        }\n" +
                            "                    ]\n" +
                            "                }\n" +
                            "            }\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"partydomainrelationshipmodels\",\n" +
                            "            \"name\": \"partydomainrelationshipmodels\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\",\n" +
                            "            \"data\": {\n" +
                            "                \"relationships\": {\n" +
                            "                    \"listedUnder\": [\n" +
                            "                        {\n" +
                            "                            \"id\": \"\",\n" +
                            "                            \"direction\": \"both\",\n" +
                            "                            \"relationshipType\": \"aggregation\",\n" +
                            "                            \"relTo\": {\n" +
                            "                                \"id\": \"party_domain\",\n" +
                            "                                \"type\": \"domain\"\n" +
                            "                            }\n" +
                            "                        }\n" +
                            "                    ]\n" +
                            "                }\n" +
                            "            }\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"referencedatadomainrelationshipmodels\",\n" +
                            "            \"name\": \"referencedatadomainrelationshipmodels\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\",\n" +
                            "            \"data\": {\n" +
                            "                \"relationships\": {\n" +
                            "                    \"listedUnder\": [\n" +
                            "                        {\n" +
                            "                            \"id\": \"\",\n" +
                            "                            \"direction\": \"both\",\n" +
                            "                            \"relationshipType\": \"aggregation\",\n" +
                            "                            \"relTo\": {\n" +
                            "                                \"id\": \"referenceData_domain\",\n" +
                            "                                \"type\": \"domain\"\n" +
                            "                            }\n" +
                            "                        }\n" +
                            "                    ]\n" +
                            "                }\n" +
                            "            }\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"genericdomainrelationshipmodels\",\n" +
                            "            \"name\": \"genericdomainrelationshipmodels\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"list\",\n" +
                            "            \"data\": {\n" +
                            "                \"relationships\": {\n" +
                            "                    \"listedUnder\": [\n" +
                            "                        {\n" +
                            "                            \"id\": \"\",\n" +
                            "                            \"direction\": \"both\",\n" +
                            "                            \"relationshipType\": \"aggregation\",\n" +
                            "                            \"relTo\": {\n" +
                            "                                \"id\": \"generic_domain\",\n" +
                            "                                \"type\": \"domain\"\n" +
                            "                            }\n" +
                            "                        }\n" +
                            "                    ]\n" +
                            "                }\n" +
                            "            }\n" +
                            "        }\n" +
                            "    ]\n" +
                            "}";

        }
    }

    /**
     * Declares seven entity types in the generic domain: list, locale, source, entityManageModel,
     * attributeModel, relationshipModel and file. Four of them, entityManageModel, attributeModel,
     * relationshipModel and file, carry an empty description.
     */
    public static class EntityTypeGenericJSONTemplate extends BaseJSONTemplate
    {
        /**
         * Keys appear with "type" before "domain", the reverse of the seed template; JSON object
         * key order has no meaning, so only the names and values count.
         */
        public EntityTypeGenericJSONTemplate()
        {
            metaInfoBegin = "";
            metaInfoEnd = "";
            // Several names declared here are the type values used by other templates: "list" in
            // the seed and model lists, "locale" in LocaleJSONTemplate and "source" in
            // SourceJSONTemplate.
            bodytemplate =
                    "{\n" +
                            "   \"metaInfo\": {\n" +
                            "      \"dataIndex\": \"entityModel\",\n" +
                            "      \"collectionName\": \"entityModels\",\n" +
                            "      \"responseObjectName\": \"response\"\n" +
                            "   },\n" +
                            "   \"entityModels\": [\n" +
                            "      {\n" +
                            "         \"id\": \"list_entityType\",\n" +
                            "         \"name\": \"list\",\n" +
                            "         \"type\": \"entityType\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"List\",\n" +
                            "            \"description\": \"List\"\n" +
                            "         }\n" +
                            "      },\n" +
                            "      {\n" +
                            "         \"id\": \"locale_entityType\",\n" +
                            "         \"name\": \"locale\",\n" +
                            "         \"type\": \"entityType\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"Locale\",\n" +
                            "            \"description\": \"Locale\"\n" +
                            "         }\n" +
                            "      },\n" +
                            "      {\n" +
                            "         \"id\": \"source_entityType\",\n" +
                            "         \"name\": \"source\",\n" +
                            "         \"type\": \"entityType\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"Source\",\n" +
                            "            \"description\": \"Source\"\n" +
                            "         }\n" +
                            "      },\n" +
                            "      {\n" +
                            "         \"id\": \"entityManageModel_entityType\",\n" +
                            "         \"name\": \"entityManageModel\",\n" +
                            "         \"type\": \"entityType\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"entityManageModel\",\n" +
                            "            \"description\": \"\"\n" +
                            "         }\n" +
                            "      },\n" +
                            "      {\n" +
                            "         \"id\": \"attributeModel_entityType\",\n" +
                            "         \"name\": \"attributeModel\",\n" +
                            "         \"type\": \"entityType\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"Attribute Model\",\n" +
                            "            \"description\": \"\"\n" +
                            "         }\n" +
                            "      },\n" +
                            "      {\n" +
                            "         \"id\": \"relationshipModel_entityType\",\n" +
                            "         \"name\": \"relationshipModel\",\n" +
                            "         \"type\": \"entityType\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"Relationship Model\",\n" +
                            "            \"description\": \"\"\n" +
                            "         }\n" +
                            "      },\n" +
                            "      {\n" +
                            "         \"id\": \"file_entityType\",\n" +
                            "         \"name\": \"file\",\n" +
                            "         \"type\": \"entityType\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"File\",\n" +
                            "            \"description\": \"\"\n" +
                            "         }\n" +
                            "      }\n" +
                            "   ]\n" +
                            "}";
        }
    }

    /**
     * Declares the classification and taxonomy entity types, which, unlike the generic types, sit
     * in the "thing" domain.
     */
    public static class EntityTypeTaxonomyJSONTemplate extends BaseJSONTemplate
    {
        /**
         * Both wrappers stay empty because the body is a complete document.
         */
        public EntityTypeTaxonomyJSONTemplate()
        {
            metaInfoBegin = "";
            metaInfoEnd = "";
            // The "domain" value here is the domain name "thing", not the id "thing_domain" that
            // relTo blocks use; entries keep the two forms apart.
            bodytemplate =
                    "{\n" +
                            "   \"metaInfo\": {\n" +
                            "      \"dataIndex\": \"entityModel\",\n" +
                            "      \"collectionName\": \"entityModels\",\n" +
                            "      \"responseObjectName\": \"entityModelOperationResponse\"\n" +
                            "   },\n" +
                            "   \"entityModels\": [\n" +
                            "      {\n" +
                            "         \"id\": \"classification_entityType\",\n" +
                            "         \"name\": \"classification\",\n" +
                            "         \"type\": \"entityType\",\n" +
                            "         \"domain\": \"thing\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"Classification\",\n" +
                            "            \"description\": \"Classification\"\n" +
                            "         }\n" +
                            "      },\n" +
                            "      {\n" +
                            "         \"id\": \"taxonomy_entityType\",\n" +
                            "         \"name\": \"taxonomy\",\n" +
                            "         \"type\": \"entityType\",\n" +
                            "         \"domain\": \"thing\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"Taxonomy\",\n" +
                            "            \"description\": \"Taxonomy\"\n" +
                            "         }\n" +
                            "      }\n" +
                            "   ]\n" +
                            "}";
        }
    }

    /**
     * Adds four locales, en-US, de-DE, fr-FR and es-ES, each with an externalName and a culture
     * code equal to its name; ids append "_locale".
     */
    public static class LocaleJSONTemplate extends BaseJSONTemplate
    {
        /**
         * Both wrappers stay empty because the body is a complete document.
         */
        public LocaleJSONTemplate()
        {
            metaInfoBegin = "";
            metaInfoEnd = "";
            // Locale entries carry a "culture" property in place of the "description" that domain
            // and entity type entries have.
            bodytemplate =
                    "{\n" +
                            "    \"metaInfo\": {\n" +
                            "        \"dataIndex\": \"entityModel\",\n" +
                            "        \"collectionName\": \"entityModels\",\n" +
                            "        \"responseObjectName\": \"entityModelOperationResponse\"\n" +
                            "    },\n" +
                            "    \"entityModels\": [\n" +
                            "        {\n" +
                            "            \"id\": \"en-US_locale\",\n" +
                            "            \"name\": \"en-US\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"locale\",\n" +
                            "            \"properties\": {\n" +
                            "                \"externalName\": \"English - United States\",\n" +
                            "                \"culture\": \"en-US\"\n" +
                            "            }\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"de-DE_locale\",\n" +
                            "            \"name\": \"de-DE\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"locale\",\n" +
                            "            \"properties\": {\n" +
                            "                \"externalName\": \"German - Germany\",\n" +
                            "                \"culture\": \"de-DE\"\n" +
                            "            }\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"fr-FR_locale\",\n" +
                            "            \"name\": \"fr-FR\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"locale\",\n" +
                            "            \"properties\": {\n" +
                            "                \"externalName\": \"French - France\",\n" +
                            "                \"culture\": \"fr-FR\"\n" +
                            "            }\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": \"es-ES_locale\",\n" +
                            "            \"name\": \"es-ES\",\n" +
                            "            \"domain\": \"generic\",\n" +
                            "            \"type\": \"locale\",\n" +
                            "            \"properties\": {\n" +
                            "                \"externalName\": \"Spanish - Spain\",\n" +
                            "                \"culture\": \"es-ES\"\n" +
                            "            }\n" +
                            "        }\n" +
                            "    ]\n" +
                            "}";

        }
    }

    /**
     * Defines a single source, "internal", with id "internal_source" in the generic domain.
     */
    public static class SourceJSONTemplate extends BaseJSONTemplate
    {
        public SourceJSONTemplate()
        {
            metaInfoBegin = "";
            metaInfoEnd = "";
            // Its type "source" is the entity type declared in EntityTypeGenericJSONTemplate.
            bodytemplate =
                    "{\n" +
                            "   \"metaInfo\": {\n" +
                            "      \"dataIndex\": \"entityModel\",\n" +
                            "      \"collectionName\": \"entityModels\",\n" +
                            "      \"responseObjectName\": \"entityModelOperationResponse\"\n" +
                            "   },\n" +
                            "   \"entityModels\": [\n" +
                            "      {\n" +
                            "         \"id\": \"internal_source\",\n" +
                            "         \"name\": \"internal\",\n" +
                            "         \"domain\": \"generic\",\n" +
                            "         \"type\": \"source\",\n" +
                            "         \"properties\": {\n" +
                            "            \"externalName\": \"Internal source\",\n" +
                            "            \"description\": \"Internal source\"\n" +
                            "         }\n" +
                            "      }\n" +
                            "   ]\n" +
                            "}";
        }
    }

    /**
     * Per-row template for roles: the document is assembled from three parts, and role entries
     * carry no "domain" key, unlike the fixed templates.
     */
    public static class RolesJSONTemplate extends BaseJSONTemplate
    {
        public RolesJSONTemplate()
        {
            // Opens the object, writes the metaInfo block and stops just after "[", so body
            // entries can be appended directly as array elements.
            metaInfoBegin =
                    "{\n" +
                            "    \"metaInfo\": {\n" +
                            "        \"dataIndex\": \"entityModel\",\n" +
                            "        \"collectionName\": \"entityModels\",\n" +
                            "        \"responseObjectName\": \"entityModelOperationResponse\"\n" +
                            "    },\n" +
                            "    \"entityModels\": [";
            // Closes the array and the object that metaInfoBegin opened.
            metaInfoEnd = "]}";
            // Each row fills @@NAME and @@DESCRIPTION, so the data columns must be headed exactly
            // NAME and DESCRIPTION; NAME "admin" gives id "admin_role". The entry ends with "},"
            // and the generator cuts only the final character of the whole concatenation, so the
            // comma must stay the last character. Two rows give
            // "[{...admin_role...},{...editor_role...}" and then "]}".
            bodytemplate =
                    "{\n" +
                            "            \"id\": \"@@NAME_role\",\n" +
                            "            \"name\": \"@@NAME\",\n" +
                            "            \"type\": \"role\",\n" +
                            "            \"properties\": {\n" +
                            "                \"description\": \"@@DESCRIPTION\"\n" +
                            "            }\n" +
                            "        },";

        }
    }

    /**
     * Per-row template for users, split into the same three parts as the role template.
     */
    public static class UserJSONTemplate extends BaseJSONTemplate
    {
        public UserJSONTemplate()
        {
            // Same opening as the roles template, ending with the "[" that starts the array.
            metaInfoBegin = "{\n" +
                    "    \"metaInfo\": {\n" +
                    "        \"dataIndex\": \"entityModel\",\n" +
                    "        \"collectionName\": \"entityModels\",\n" +
                    "        \"responseObjectName\": \"entityModelOperationResponse\"\n" +
                    "    },\n" +
                    "    \"entityModels\": [";
            // Closes the array and the outer object after the last user entry.
            metaInfoEnd = "]}";
            // The placeholder @@LOGIN NAME contains a space, so the column must be headed "LOGIN
            // NAME"; it appears three times (id, name, login) and one literal replace fills all
            // three. @@ROLES sits inside one quoted array element, so a cell "admin, editor"
            // becomes the single string ["admin, editor"], not two roles. Cell text is copied in
            // without JSON escaping. Like the role entry, this must end with the comma the
            // generator cuts.
            bodytemplate = "{\n" +
                    "            \"id\": \"@@LOGIN NAME_user\",\n" +
                    "            \"name\": \"@@LOGIN NAME\",\n" +
                    "            \"type\": \"user\",\n" +
                    "            \"properties\": {\n" +
                    "                \"firstName\": \"@@FIRSTNAME\",\n" +
                    "                \"lastName\": \"@@LASTNAME\",\n" +
                    "                \"login\": \"@@LOGIN NAME\",\n" +
                    "                \"password\": \"@@PASSWORD\",\n" +
                    "                \"email\": \"@@EMAIL\",\n" +
                    "                \"roles\": [\n" +
                    "                    \"@@ROLES\"\n" +
                    "                ]\n" +
                    "            }\n" +
                    "        },";
        }
    }

}
