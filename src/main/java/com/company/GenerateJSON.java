package com.company;

import com.sun.deploy.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.json.Json;
import javax.json.stream.JsonGenerationException;
import javax.json.stream.JsonGenerator;

public class GenerateJSON {
    /**
     * Writes one entityType model per spreadsheet row. INTERNAL NAME feeds the id and falls back
     * to NAME when that column is absent. NAME, DISPLAY NAME and HELP TEXT feed name, externalName
     * and description. Missing optional columns keep their empty-string defaults, so description
     * is written even when blank. The generator is closed at the end, and closing a JSON-P
     * generator also closes the writer it wraps, so the caller cannot append to that writer
     * afterwards.
     */
    public static void GenerateEntityJSON(OutputStreamWriter writer, HashMap<Integer, Object> data,
                                          DMDModels.Metainfo metainfo, HashMap globalVars)  {
        JsonGenerator generator = Json.createGenerator(writer);
        // Data Load Tool metadata header
        if(DMDModels.Metainfo.DataLoadTool == metainfo){
            // Opens the root object and writes a closed metaInfo block that names the entityModel
            // index and the entityModels collection. The root object stays open so the
            // entityModels array below lands inside it.
            generator.writeStartObject()
                    .writeStartObject("metaInfo")
                    .write("dataIndex","entityModel")
                    .write("collectionName", "entityModels")
                    .write("responseObjectName", "response")
                    .writeEnd();
        }
        // A fresh random UUID becomes the clientId on every call, so two runs over the same input
        // produce different payloads. clientState holds an empty referenceDataValues object, and
        // both nested objects are closed again, leaving only the root open. metainfo must be
        // DataLoadTool or API. Otherwise no root object is open, and the generator rejects the
        // named array start below.
        if(DMDModels.Metainfo.API == metainfo){
            UUID uuid = UUID.randomUUID();
            String randomUUIDString = uuid.toString();
            generator.writeStartObject()
                    .write("includeRequest", "false")
                    .write("clientId", randomUUIDString)
                    .writeStartObject("clientState")
                    .writeStartObject("referenceDataValues")
                    .writeEnd()
                    .writeEnd();
        }
        // Closed after the loop, together with the root object, by the two writeEnd calls there.
        generator.writeStartArray("entityModels");
        // Rows are fetched by Integer key 0 through size()-1, so data must be keyed contiguously
        // from zero, or a missing key yields a null rowMap. Reading by index rather than iterating
        // the HashMap keeps the output in row order.
        for (int x = 0; x < data.size(); x++) {
            Map<String, String> rowMap = (Map <String, String>) data.get(x);
            String internalName = "";
            String name = "";
            String displayName = "";
            String helptext = "";
            // INTERNAL NAME wins whenever the column exists, even if its cell is empty. Only an
            // absent column falls back to NAME, and if NAME is absent too, internalName becomes
            // null.
            if(rowMap.containsKey("INTERNAL NAME")){
                internalName = rowMap.get("INTERNAL NAME");
            }else{
                internalName = rowMap.get("NAME");
            }
            if(rowMap.containsKey("NAME")){
                name = rowMap.get("NAME");
            }
            if(rowMap.containsKey("DISPLAY NAME")){
                displayName = rowMap.get("DISPLAY NAME");
            }
            if(rowMap.containsKey("HELP TEXT")){
                helptext= rowMap.get("HELP TEXT");
            }
            generator.writeStartObject();
            // The id is the formatted internal name plus the _entityType suffix. For example, an
            // internal name that formats to product gives product_entityType. globalVars must
            // contain a domain entry, because toString() is called on it directly.
            generator.write("id",Utilities.formatName(internalName)+"_entityType")
                    .write("name", Utilities.formatName(name))
                    .write("type", "entityType")
                    .write("domain", globalVars.get("domain").toString())
                    .writeStartObject("properties")
                    .write("externalName", displayName)
                    .write("description", helptext)
                    .writeEnd();

            // Closes the per-row entity object; the chain above already closed properties.
            generator.writeEnd();
        }
        // The first writeEnd closes entityModels and the second closes the root object opened by
        // the header branch.
        generator.writeEnd();
        generator.writeEnd();
        generator.close();
    }

    /**
     * Writes one attributeModel per row. It combines the row's cells with extra properties taken
     * from the DMDModels.EARCAttributeModel registered under the row's NAME. Each model is linked
     * through data.relationships.listedUnder to a list whose id is the domain followed by
     * domainattributemodels. Unlike the entity-type output, description is emitted only when the
     * help text is non-empty.
     */
    public static void GenerateAttributeModelJSON(OutputStreamWriter writer, HashMap<Integer, Object> data,
                                                  DMDModels.Metainfo metainfo,HashMap<String, DMDModels.EARCAttributeModel> attributeModelHashMap, HashMap globalVars) {
        JsonGenerator generator = Json.createGenerator(writer);
        if(DMDModels.Metainfo.DataLoadTool == metainfo){
            generator.writeStartObject()
                    .writeStartObject("metaInfo")
                    .write("dataIndex","entityModel")
                    .write("collectionName", "entityModels")
                    .write("responseObjectName", "response")
                    .writeEnd();
        }
        if(DMDModels.Metainfo.API == metainfo){
            UUID uuid = UUID.randomUUID();
            String randomUUIDString = uuid.toString();
            generator.writeStartObject()
                    .write("includeRequest", "false")
                    .write("clientId", randomUUIDString)
                    .writeStartObject("clientState")
                    .writeStartObject("referenceDataValues")
                    .writeEnd()
                    .writeEnd();
        }
        generator.writeStartArray("entityModels");
        for (int x = 0; x < data.size(); x++) {
            Map<String, String> rowMap = (Map <String, String>) data.get(x);
            String internalName = "";
            String name = "";
            String displayName = "";
            String helptext = "";
            // The lookup uses the raw NAME cell before any formatting, so attributeModelHashMap
            // must be keyed by that same unformatted text. Every row's NAME is expected to have an
            // entry, because eam.nameValuePairs is read below.
            DMDModels.EARCAttributeModel eam = attributeModelHashMap.get(rowMap.get("NAME"));
            if(rowMap.containsKey("INTERNAL NAME")){
                internalName = rowMap.get("INTERNAL NAME");
            }else{
                internalName = rowMap.get("NAME");
            }
            if(rowMap.containsKey("NAME")){
                name = rowMap.get("NAME");
            }
            if(rowMap.containsKey("DISPLAY NAME")){
                displayName = rowMap.get("DISPLAY NAME");
            }
            if(rowMap.containsKey("HELP TEXT")){
                helptext= rowMap.get("HELP TEXT");
            }
            generator.writeStartObject();
            // The chain stops inside the still-open properties object, so description and the
            // name/value pairs can be added conditionally before it is closed.
            generator.write("id",Utilities.formatName(internalName)+"_attributeModel")
                    .write("name", Utilities.formatName(name))
                    .write("type", "attributeModel")
                    .write("domain", globalVars.get("domain").toString())
                    .writeStartObject("properties")
                    .write("externalName", displayName);
            if(helptext != null && helptext.length() > 0){
                generator.write("description", helptext);
            }
            // Add any new properties here
            if(eam.nameValuePairs != null) {
                // Each pair with a non-empty value becomes a string property keyed by the
                // formatted pair name; empty values are skipped. nvp.value must be non-null,
                // because length() is called on it.
                for (DMDModels.NameValuePair nvp : eam.nameValuePairs) {
                    if(nvp.value.length() > 0){
                        generator.write(Utilities.formatName(nvp.name), nvp.value);
                    }
                }
            }


            // If there is any new property add it above this line
            generator.writeEnd()
                    .writeStartObject("data")
                    .writeStartObject("relationships")
                    .writeStartArray("listedUnder")
                    .writeStartObject()
                    .write("id","")
                    .write("direction","both")
                    .write("relationshipType" , "aggregation")
                    .writeStartObject("relTo")
                    .write("id", globalVars.get("domain").toString()+"domainattributemodels")
                    .write("type", "list")
                    .writeEnd()
                    .writeEnd()
                    .writeEnd()
                    .writeEnd()
                    .writeEnd();

            // Closes the attribute model object. The chain above closed properties first, then,
            // from innermost outward: relTo, the listedUnder entry, the listedUnder array,
            // relationships and data.
            generator.writeEnd();
        }
        // Closes entityModels and the root; close() then ends the generator along with its writer.
        generator.writeEnd();
        generator.writeEnd();
        generator.close();

    }
    /**
     * Writes one relationshipModel per entry of relationshipModelHashMap. id and name come from
     * the entry's mappedRelationship, not from the map key. Entries come out in HashMap iteration
     * order, which is neither insertion nor sorted order. Like attribute models, each one is
     * listed under a list named by the domain plus domainrelationshipmodels.
     */
    public static void GenerateRelationshipModelJSON(OutputStreamWriter writer, DMDModels.Metainfo metainfo,HashMap<String, DMDModels.EARCRelationshipModel> relationshipModelHashMap, HashMap globalVars) {
        JsonGenerator generator = Json.createGenerator(writer);
        if(DMDModels.Metainfo.DataLoadTool == metainfo){
            generator.writeStartObject()
                    .writeStartObject("metaInfo")
                    .write("dataIndex","entityModel")
                    .write("collectionName", "entityModels")
                    .write("responseObjectName", "response")
                    .writeEnd();
        }
        if(DMDModels.Metainfo.API == metainfo){
            UUID uuid = UUID.randomUUID();
            String randomUUIDString = uuid.toString();
            generator.writeStartObject()
                    .write("includeRequest", "false")
                    .write("clientId", randomUUIDString)
                    .writeStartObject("clientState")
                    .writeStartObject("referenceDataValues")
                    .writeEnd()
                    .writeEnd();
        }
        generator.writeStartArray("entityModels");
        for (String key : relationshipModelHashMap.keySet()){
            DMDModels.EARCRelationshipModel relationshipModel = relationshipModelHashMap.get(key);
            generator.writeStartObject();
            // The id is the formatted mappedRelationship with the _relationshipModel suffix; name
            // is the same formatted value without the suffix. externalName copies displayName as
            // stored.
            generator.write("id",Utilities.formatName(relationshipModel.mappedRelationship)+"_relationshipModel")
                    .write("name", Utilities.formatName(relationshipModel.mappedRelationship))
                    .write("type", "relationshipModel")
                    .write("domain", globalVars.get("domain").toString())
                    .writeStartObject("properties")
                    .write("externalName", relationshipModel.displayName);
            // description appears only for non-empty help text, so consumers must treat it as
            // optional.
            if(relationshipModel.helpText != null && relationshipModel.helpText.length() > 0){
                generator.write("description", relationshipModel.helpText);
            }
            // Closes properties, then writes the listedUnder link. The trailing calls close, from
            // innermost outward: relTo, the entry object, the listedUnder array, relationships and
            // data.
            generator.writeEnd()
                    .writeStartObject("data")
                    .writeStartObject("relationships")
                    .writeStartArray("listedUnder")
                    .writeStartObject()
                    .write("id","")
                    .write("direction","both")
                    .write("relationshipType" , "aggregation")
                    .writeStartObject("relTo")
                    .write("id", globalVars.get("domain").toString()+"domainrelationshipmodels")
                    .write("type", "list")
                    .writeEnd()
                    .writeEnd()
                    .writeEnd()
                    .writeEnd()
                    .writeEnd();
            // Closes the relationship model object opened at the top of this entry.
            generator.writeEnd();
        }
        generator.writeEnd();
        generator.writeEnd();
        generator.close();
    }
    /**
     * Writes context entities as entity data rather than as models. The DataLoadTool header names
     * the entityData index and the entities collection, and the array is called entities. Each
     * row's TYPE column sets both the entity type and the id suffix. DISPLAY NAME is written as
     * the single value of an externalName attribute.
     */
    public static void GenerateContextsJSON(OutputStreamWriter writer, HashMap<Integer, Object> data, DMDModels.Metainfo metainfo, HashMap globalVars)  {
        JsonGenerator generator = Json.createGenerator(writer);
        if(DMDModels.Metainfo.DataLoadTool == metainfo){
            generator.writeStartObject()
                    .writeStartObject("metaInfo")
                    .write("dataIndex","entityData")
                    .write("collectionName", "entities")
                    .write("responseObjectName", "response")
                    .writeEnd();
        }
        if(DMDModels.Metainfo.API == metainfo){
            UUID uuid = UUID.randomUUID();
            String randomUUIDString = uuid.toString();
            generator.writeStartObject()
                    .write("includeRequest", "false")
                    .write("clientId", randomUUIDString)
                    .writeStartObject("clientState")
                    .writeStartObject("referenceDataValues")
                    .writeEnd()
                    .writeEnd();
        }
        generator.writeStartArray("entities");
        for (int x = 0; x < data.size(); x++) {
            Map<String, String> rowMap = (Map <String, String>) data.get(x);
            String internalName = "";
            String name = "";
            // type stays the empty string when the row has no TYPE column. That value still goes
            // into the id after an underscore, and into the type field.
            String type = "";
            String displayName = "";
            if(rowMap.containsKey("INTERNAL NAME")){
                internalName = rowMap.get("INTERNAL NAME");
            }else{
                internalName = rowMap.get("NAME");
            }
            if(rowMap.containsKey("NAME")){
                name = rowMap.get("NAME");
            }
            if(rowMap.containsKey("TYPE")){
                type = rowMap.get("TYPE");
            }

            if(rowMap.containsKey("DISPLAY NAME")){
                displayName = rowMap.get("DISPLAY NAME");
            }
            generator.writeStartObject();
            // Example: a row whose INTERNAL NAME and TYPE format to web and channel gives id
            // web_channel and type channel. The display name is nested as
            // data.attributes.externalName.values[0].value. The five trailing writeEnd calls close
            // that inner object, values, externalName, attributes and data.
            generator.write("id",Utilities.formatName(internalName)+"_"+Utilities.formatName(type))
                    .write("name", Utilities.formatName(name))
                    .write("type", Utilities.formatName(type))
                    .write("domain", globalVars.get("domain").toString())
                    .writeStartObject("data")
                    .writeStartObject("attributes")
                    .writeStartObject("externalName")
                    .writeStartArray("values")
                    .writeStartObject()
                    .write("value",displayName)
                    .writeEnd()
                    .writeEnd()
                    .writeEnd()
                    .writeEnd()
                    .writeEnd();
            // Closes the entity object opened before the chain.
            generator.writeEnd();
        }
        generator.writeEnd();
        generator.writeEnd();
        generator.close();
    }

    /**
     * Writes one entityManageModel per EARC entry whose formatted Entity is non-empty. Each model
     * lists the entity's attributes with data types and reference links, and its relationships
     * with their own attributes taken from EARCrelationshipAttributeMap. Any exception inside the
     * try, including a ClassCastException from the map casts, is caught and printed. It also ends
     * writing at that point, leaving the document without its closing brackets.
     */
    public static void GenerateEARC_ManageModelJSON(OutputStreamWriter writer,  HashMap<String, Object> EARCmap, HashMap<String, Object> EARCrelationshipAttributeMap, DMDModels.Metainfo metainfo) {
        try{
            JsonGenerator generator = Json.createGenerator(writer);
            if(DMDModels.Metainfo.DataLoadTool == metainfo){
                generator.writeStartObject()
                        .writeStartObject("metaInfo")
                        .write("dataIndex","entityModel")
                        .write("collectionName", "entityModels")
                        .write("responseObjectName", "response")
                        .writeEnd();
            }
            if(DMDModels.Metainfo.API == metainfo){
                UUID uuid = UUID.randomUUID();
                String randomUUIDString = uuid.toString();
                generator.writeStartObject()
                        .write("includeRequest", "false")
                        .write("clientId", randomUUIDString)
                        .writeStartObject("clientState")
                        .writeStartObject("referenceDataValues")
                        .writeEnd()
                        .writeEnd();
            }
            generator.writeStartArray("entityModels");
            for (Map.Entry<String, Object> entry : EARCmap.entrySet())
            {
                // EARCmap holds Object values. Each must be a DMDModels.EARCModel, or the cast
                // throws and the catch below ends the whole file.
                DMDModels.EARCModel value = (DMDModels.EARCModel) entry.getValue();
                // Entries whose Entity formats to an empty string are skipped before any object is
                // opened, so they leave no partial output.
                if(Utilities.formatName(value.Entity).length() > 0) {
                    // id is the formatted result of coalesce over EARCName then Entity, plus
                    // _entityManageModel, while name uses Entity. domain is fixed to generic here
                    // instead of coming from globalVars. The chain leaves data open for the
                    // attributes and relationships blocks.
                    generator.writeStartObject()
                            .write("id", Utilities.formatName(Utilities.coalesce(new String[]{value.EARCName, value.Entity})) + "_entityManageModel")
                            .write("name", Utilities.formatName(value.Entity))
                            .write("type", "entityManageModel")
                            .write("domain", "generic")
                            .writeStartObject("data");
                            // The attributes object is opened only when the list is non-empty, so
                            // an entity with no attributes has no attributes key at all.
                            // Attributes whose mappedAttribute formats to empty are skipped
                            // inside, so the object can still end up empty.
                            if(value.attributelist.size() > 0){
                                generator.writeStartObject("attributes");
                                    for(DMDModels.EARCAttributeModel eam : value.attributelist){
                                        if(Utilities.formatName(eam.mappedAttribute).length() > 0) {
                                            generator.writeStartObject(Utilities.formatName(eam.mappedAttribute))
                                                    .writeStartObject("properties")
                                                    .write("externalName", eam.displayName);
                                            if (eam.Group != null && eam.Group.length() > 0) {
                                                generator.write("groupName", eam.Group);
                                            }
                                            // Flag columns are free text. After lowercasing, any
                                            // value containing y or t counts as true, so Yes, Y,
                                            // True and T all match, as does any other text with
                                            // either letter. isEntityIdentifier is written only
                                            // when true, so its absence means false.
                                            if (eam.isEntityIdentifier != null && eam.isEntityIdentifier.length() > 0) {
                                                if(eam.isEntityIdentifier.toLowerCase().indexOf("y") > -1 || eam.isEntityIdentifier.toLowerCase().indexOf("t") > -1) {
                                                    generator.write("isEntityIdentifier", true);
                                                }
                                            }
                                            // dataType is the lowercased column only for
                                            // attributes without reference data. An attribute that
                                            // uses reference data, or has a null dataType, gets
                                            // string. For example, Integer with blank
                                            // usesReferenceData gives integer, while Integer with
                                            // usesReferenceData Color gives string.
                                            // usesReferenceData must be non-null, since trim() is
                                            // called on it.
                                            if(eam.dataType != null && eam.usesReferenceData.trim().length() == 0 ) {
                                                generator.write("dataType", Utilities.coalesce(new String[]{eam.dataType.toLowerCase(),"string"}));
                                            }else{
                                                generator.write("dataType","string");
                                            }
                                            // A non-blank usesReferenceData marks the attribute as
                                            // a reference. It adds a one-element
                                            // referenceEntityInfo array that points at the
                                            // formatted reference entity through the
                                            // hasReferenceTo relationship.
                                            if(eam.usesReferenceData.trim().length() > 0){
                                                generator.write("isReferenceType", true);
                                                generator.writeStartArray("referenceEntityInfo")
                                                        .writeStartObject()
                                                        .write("refRelationshipName", "hasReferenceTo")
                                                        .write("refEntityType", Utilities.formatName(eam.usesReferenceData))
                                                        .writeEnd()
                                                        .writeEnd();
                                            }
                                            // Closes properties and then the attribute's own
                                            // object.
                                            generator.writeEnd()
                                                    .writeEnd();
                                        }
                                    }
                                // Closes the attributes object.
                                generator.writeEnd();
                            }
                            // Holds the raw mappedRelationship values already written for this
                            // entity, so a relationship listed twice on one entity is emitted
                            // once, from its first occurrence. The list is rebuilt for each
                            // entity, so the same relationship can appear under several entities.
                            List<String> processedRelationship = new ArrayList<>();
                            if(value.relationshipTypelist.size() > 0) {
                                generator.writeStartObject("relationships");
                                for (DMDModels.EARCRelationshipModel emr : value.relationshipTypelist) {
                                    // contains runs before the null check. ArrayList.contains
                                    // accepts null, so a null mappedRelationship simply fails the
                                    // later test and is skipped.
                                    if(!processedRelationship.contains(emr.mappedRelationship) && emr.mappedRelationship != null && emr.mappedRelationship.length() > 0 ) {
                                        processedRelationship.add(emr.mappedRelationship);
                                        // Each relationship is written as an array, keyed by the
                                        // formatted relationship name, that holds one object.
                                        // relationshipType is the formatted coalesce over the
                                        // column and Association. The chain ends after closing the
                                        // object inside relatedEntityInfo.
                                        generator.writeStartArray(Utilities.formatName(emr.mappedRelationship))
                                                .writeStartObject()
                                                .writeStartObject("properties")
                                                .write("externalName", emr.displayName)
                                                .write("relationshipType", Utilities.formatName(Utilities.coalesce(new String[]{emr.relationshipType, "Association"})))
                                                .writeStartArray("relatedEntityInfo")
                                                .writeStartObject()
                                                .write("relEntityType", Utilities.formatName(emr.to))
                                                .writeEnd();
                                        // Closes relatedEntityInfo, and the next line closes
                                        // properties. That makes the attributes object below a
                                        // sibling of properties inside the relationship's array
                                        // element.
                                        generator.writeEnd();
                                        generator.writeEnd();
                                        generator.writeStartObject("attributes");
                                        for (Map.Entry<String, Object> entryRelationship : EARCrelationshipAttributeMap.entrySet()) {
                                            DMDModels.EARCRelationshipModel relValue = (DMDModels.EARCRelationshipModel) entryRelationship.getValue();
                                            // Only the map side is trimmed and lowercased, so a
                                            // match needs emr.mappedRelationship already lowercase
                                            // with no surrounding spaces. For example, a map value
                                            // of ' HasPart ' matches haspart but not HasPart.
                                            // Several map entries may match, and all their
                                            // attributes are added.
                                            if (relValue.mappedRelationship.trim().toLowerCase().contentEquals(emr.mappedRelationship)) {
                                                for (DMDModels.EARCAttributeModel relEam : relValue.attributelist) {
                                                    // Relationship attributes follow the
                                                    // entity-attribute rules above: the same flag
                                                    // parsing, the same fallback of dataType to string,
                                                    // and the same reference handling.
                                                    if (relEam.mappedAttribute != null && Utilities.formatName(relEam.mappedAttribute).length() > 0) {
                                                        generator.writeStartObject(Utilities.formatName(relEam.mappedAttribute))
                                                                .writeStartObject("properties")
                                                                .write("externalName", relEam.displayName);
                                                        if (relEam.Group != null && relEam.Group.length() > 0) {
                                                            generator.write("groupName", relEam.Group);
                                                        }
                                                        if (relEam.isEntityIdentifier != null && relEam.isEntityIdentifier.length() > 0) {
                                                            if (relEam.isEntityIdentifier.toLowerCase().indexOf("y") > -1 || relEam.isEntityIdentifier.toLowerCase().indexOf("t") > -1) {
                                                                generator.write("isEntityIdentifier", true);
                                                            }
                                                        }
                                                        if (relEam.dataType != null && relEam.usesReferenceData.trim().length() == 0) {
                                                            generator.write("dataType", Utilities.coalesce(new String[]{relEam.dataType.toLowerCase(), "string"}));
                                                        } else {
                                                            generator.write("dataType", "string");
                                                        }
                                                        if (relEam.usesReferenceData.trim().length() > 0) {
                                                            generator.write("isReferenceType", true);
                                                            generator.writeStartArray("referenceEntityInfo")
                                                                    .writeStartObject()
                                                                    .write("refRelationshipName", "hasReferenceTo")
                                                                    .write("refEntityType", Utilities.formatName(relEam.usesReferenceData))
                                                                    .writeEnd()
                                                                    .writeEnd();
                                                        }
                                                        generator.writeEnd()
                                                                .writeEnd();
                                                    }
                                                }
                                            }
                                        }
                                        // Closes the relationship's attributes object; the next
                                        // chain closes the array element and the relationship's
                                        // array.
                                        generator.writeEnd();
                                        generator.writeEnd()
                                                .writeEnd();

                                    }
                                }
                                // Closes the relationships object.
                                generator.writeEnd();
                            }
                            // Closes data, then the entity manage model object opened at the top
                            // of this entry.
                            generator.writeEnd()
                                    .writeEnd();
                }

            }
            // Closes entityModels and the root, then ends the generator and its writer.
            generator.writeEnd()
                    .writeEnd()
                    .close();
        }catch(Exception ex){
            // On failure, the writer's toString() and the stack trace are printed. The generator
            // is not closed on this path, so the document stays unfinished.
            System.out.println (writer.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Writes one entityValidationModel per EARC entry with a non-empty Entity. It covers attribute
     * precision, ranges, collection and required flags, plus relationship cardinality and
     * validation settings for relationship attributes. Numeric columns are parsed as doubles and
     * cast to int, which truncates toward zero: 2.9 becomes 2 and -1.5 becomes -1. An unparsable
     * number throws NumberFormatException, which the catch turns into a printed trace and an
     * unfinished document.
     */
    public static void GenerateEARC_ValidationModelJSON(OutputStreamWriter writer,  HashMap<String, Object> EARCmap,HashMap<String, Object> EARCrelationshipAttributeMap, DMDModels.Metainfo metainfo) {
        try{
            JsonGenerator generator = Json.createGenerator(writer);
            if(DMDModels.Metainfo.DataLoadTool == metainfo){
                generator.writeStartObject()
                        .writeStartObject("metaInfo")
                        .write("dataIndex","entityModel")
                        .write("collectionName", "entityModels")
                        .write("responseObjectName", "response")
                        .writeEnd();
            }
            if(DMDModels.Metainfo.API == metainfo){
                UUID uuid = UUID.randomUUID();
                String randomUUIDString = uuid.toString();
                generator.writeStartObject()
                        .write("includeRequest", "false")
                        .write("clientId", randomUUIDString)
                        .writeStartObject("clientState")
                        .writeStartObject("referenceDataValues")
                        .writeEnd()
                        .writeEnd();
            }
            generator.writeStartArray("entityModels");
            for (Map.Entry<String, Object> entry : EARCmap.entrySet())
            {
                DMDModels.EARCModel value = (DMDModels.EARCModel) entry.getValue();
                // Tests the raw Entity with isEmpty, not the formatted value the manage model
                // tests, so Entity must be non-null here.
                if(value.Entity.isEmpty()){continue;}
                generator.writeStartObject()
                        .write("id", Utilities.formatName(Utilities.coalesce(new String[]{value.EARCName, value.Entity})) + "_entityValidationModel")
                        .write("name", Utilities.formatName(value.Entity))
                        .write("type", "entityValidationModel")
                        .write("domain", "generic")
                        .writeStartObject("data");
                        if(value.attributelist.size() > 0){
                            generator.writeStartObject("attributes");
                                for(DMDModels.EARCAttributeModel eam : value.attributelist){
                                    // An attribute is written only if it has a precision, is
                                    // flagged multi-valued, or is flagged mandatory. An attribute
                                    // whose only setting is a range, such as rangeTo 100 with
                                    // nothing else, is left out entirely. The flags use the same
                                    // y-or-t text test as elsewhere.
                                    if(((eam.precision != null && eam.precision.length() > 0)
                                        || (eam.isMultValued != null && eam.isMultValued.length() > 0 && (eam.isMultValued.toLowerCase().indexOf("y") >-1 || eam.isMultValued.toLowerCase().indexOf("t") >-1))
                                        || (eam.isMandatory != null && eam.isMandatory.length() > 0 && (eam.isMandatory.toLowerCase().indexOf("y") >-1 || eam.isMandatory.toLowerCase().indexOf("t") >-1)))) {
                                            // The attribute key here is not checked for an empty
                                            // formatted name, unlike the relationship attributes
                                            // further down.
                                            generator.writeStartObject(Utilities.formatName(eam.mappedAttribute))
                                                    .writeStartObject("properties");
                                                    // A precision of 2.0 in the sheet is written as the
                                                    // integer 2.
                                                    if(eam.precision != null && eam.precision.length() > 0){
                                                        generator.write("precision", (int)Double.parseDouble(eam.precision));
                                                    }
                                                    // The inclusive flags are written whenever the
                                                    // column is non-empty: true when the text contains y
                                                    // or t, false otherwise. For example, No gives
                                                    // false.
                                                    if(eam.rangeToInclusive != null && eam.rangeToInclusive.length() > 0){
                                                        generator.write("rangeToInclusive", (eam.rangeToInclusive.toLowerCase().indexOf("y") > -1 || eam.rangeToInclusive.toLowerCase().indexOf("t") > -1));
                                                    }
                                                    if(eam.rangeFromInclusive != null && eam.rangeFromInclusive.length() > 0){
                                                        generator.write("rangeFromInclusive", (eam.rangeFromInclusive.toLowerCase().indexOf("y") > -1 || eam.rangeFromInclusive.toLowerCase().indexOf("t") > -1));
                                                    }
                                                    // Ranges are truncated to int too, so a rangeTo of
                                                    // 99.99 is written as 99.
                                                    if(eam.rangeTo != null && eam.rangeTo.length() > 0){
                                                        generator.write("rangeTo", (int)Double.parseDouble(eam.rangeTo));
                                                    }
                                                    if(eam.rangeFrom != null && eam.rangeFrom.length() > 0){
                                                        generator.write("rangeFrom", (int)Double.parseDouble(eam.rangeFrom));
                                                    }
                                                    // isCollection is written only when true.
                                                    if(eam.isMultValued != null && eam.isMultValued.length() > 0){
                                                        if(eam.isMultValued.toLowerCase().indexOf("y") >-1 || eam.isMultValued.toLowerCase().indexOf("t") >-1){
                                                            generator.write("isCollection", true);
                                                        }
                                                    }
                                                    // required is written for every attribute that
                                                    // passed the gate: true when mandatory is flagged,
                                                    // false otherwise. An attribute included only for
                                                    // precision or multi-value therefore carries
                                                    // required false.
                                                    if(eam.isMandatory != null  && eam.isMandatory.length() > 0
                                                            && (eam.isMandatory.toLowerCase().indexOf("y") >-1 || eam.isMandatory.toLowerCase().indexOf("t") >-1)){
                                                        generator.write("required", true);
                                                    }else{
                                                        generator.write("required", false);
                                                    }
                                            generator.writeEnd()
                                                    .writeEnd();
                                    }
                                }
                            generator.writeEnd();
                        }

                        // Deduplicates relationships per entity by raw name, and the first
                        // occurrence wins. Unlike the manage and display writers, there is no null
                        // or empty-name filter here.
                        List<String> processedRelationship = new ArrayList<>();
                        if(value.relationshipTypelist.size() > 0) {
                            generator.writeStartObject("relationships");
                            for (DMDModels.EARCRelationshipModel emr : value.relationshipTypelist) {
                                if (!processedRelationship.contains(emr.mappedRelationship)) {
                                    processedRelationship.add(emr.mappedRelationship);
                                    // Cardinality is an array holding one object; the chain leaves
                                    // that object open for minimum and maximum.
                                    generator.writeStartArray(Utilities.formatName(emr.mappedRelationship))
                                            .writeStartObject()
                                            .writeStartObject("properties")
                                            .writeStartArray("cardinality")
                                            .writeStartObject();
                                    // minimum defaults to 0 when blank. maximum is left out when
                                    // blank, so an open upper bound is shown by its absence. For
                                    // example, minOccurance 1 with an empty maxOccurance gives an
                                    // object with only minimum 1.
                                    if(emr.minOccurance != null && emr.minOccurance.length() > 0){
                                        generator.write("minimum",(int)Double.parseDouble(emr.minOccurance));
                                    }else{
                                        generator.write("minimum",0);
                                    }
                                    if(emr.maxOccurance != null&& emr.maxOccurance.length() > 0){
                                        generator.write("maximum", (int)Double.parseDouble(emr.maxOccurance));
                                    }
                                    // Closes the cardinality object, the cardinality array and
                                    // properties, in that order. The attributes object below then
                                    // sits beside properties in the array element.
                                    generator.writeEnd();
                                    generator.writeEnd();
                                    generator.writeEnd();

                                    generator.writeStartObject("attributes");
                                    for (Map.Entry<String, Object> entryRelationship : EARCrelationshipAttributeMap.entrySet()) {
                                        DMDModels.EARCRelationshipModel relValue = (DMDModels.EARCRelationshipModel) entryRelationship.getValue();
                                        // Same exact-match rule as the manage model: only the map
                                        // side is trimmed and lowercased before comparing.
                                        if (relValue.mappedRelationship.trim().toLowerCase().contentEquals(emr.mappedRelationship)) {
                                            for(DMDModels.EARCAttributeModel relEam : relValue.attributelist){
                                                // Relationship attributes skip the
                                                // precision/multi-valued/mandatory gate used for
                                                // entity attributes. Any attribute with a non-empty
                                                // formatted name is written, often with nothing but
                                                // required false.
                                                if(relEam.mappedAttribute != null && Utilities.formatName(relEam.mappedAttribute).length() > 0 ) {
                                                    generator.writeStartObject(Utilities.formatName(relEam.mappedAttribute))
                                                            .writeStartObject("properties");
                                                    if (relEam.precision != null && relEam.precision.length() > 0) {
                                                        generator.write("precision", (int) Double.parseDouble(relEam.precision));
                                                    }
                                                    if (relEam.rangeToInclusive != null && relEam.rangeToInclusive.length() > 0) {
                                                        generator.write("rangeToInclusive", (relEam.rangeToInclusive.toLowerCase().indexOf("y") > -1 || relEam.rangeToInclusive.toLowerCase().indexOf("t") > -1));
                                                    }
                                                    if (relEam.rangeFromInclusive != null && relEam.rangeFromInclusive.length() > 0) {
                                                        generator.write("rangeFromInclusive", (relEam.rangeFromInclusive.toLowerCase().indexOf("y") > -1 || relEam.rangeFromInclusive.toLowerCase().indexOf("t") > -1));
                                                    }
                                                    if (relEam.rangeTo != null && relEam.rangeTo.length() > 0) {
                                                        generator.write("rangeTo", (int) Double.parseDouble(relEam.rangeTo));
                                                    }
                                                    if (relEam.rangeFrom != null && relEam.rangeFrom.length() > 0) {
                                                        generator.write("rangeFrom", (int) Double.parseDouble(relEam.rangeFrom));
                                                    }
                                                    if (relEam.isMultValued != null && relEam.isMultValued.length() > 0) {
                                                        if (relEam.isMultValued.toLowerCase().indexOf("y") > -1 || relEam.isMultValued.toLowerCase().indexOf("t") > -1) {
                                                            generator.write("isCollection", true);
                                                        }
                                                    }
                                                    if (relEam.isMandatory != null && relEam.isMandatory.length() > 0
                                                            && (relEam.isMandatory.toLowerCase().indexOf("y") > -1 || relEam.isMandatory.toLowerCase().indexOf("t") > -1)) {
                                                        generator.write("required", true);
                                                    } else {
                                                        generator.write("required", false);
                                                    }
                                                    generator.writeEnd()
                                                            .writeEnd();
                                                }
                                            }
                                        }
                                    }
                                    // Closes the relationship's attributes; the next chain closes
                                    // the array element and the relationship's array.
                                    generator.writeEnd();
                                    generator.writeEnd()
                                            .writeEnd();

                                }
                            }
                            // Closes the relationships object.
                            generator.writeEnd();
                        }
                // Closes data, then the entity validation model object.
                generator.writeEnd()
                        .writeEnd();
            }
            // Closes entityModels and the root, then ends the generator.
            generator.writeEnd()
                    .writeEnd()
                    .close();
        }catch(Exception ex){
            System.out.println (writer.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Writes one entityDisplayModel per EARC entry with a non-empty Entity. Each attribute gets a
     * display type, an optional sequence and, for reference attributes, how the referenced list is
     * titled. Relationships are repeated with their related entity type and the display settings
     * of their attributes.
     */
    public static void GenerateEARC_DisplayJSON(OutputStreamWriter writer,  HashMap<String, Object> EARCmap,HashMap<String, Object> EARCrelationshipAttributeMap, DMDModels.Metainfo metainfo) {
        try{
            JsonGenerator generator = Json.createGenerator(writer);
            if(DMDModels.Metainfo.DataLoadTool == metainfo){
                generator.writeStartObject()
                        .writeStartObject("metaInfo")
                        .write("dataIndex","entityModel")
                        .write("collectionName", "entityModels")
                        .write("responseObjectName", "response")
                        .writeEnd();
            }
            if(DMDModels.Metainfo.API == metainfo){
                UUID uuid = UUID.randomUUID();
                String randomUUIDString = uuid.toString();
                generator.writeStartObject()
                        .write("includeRequest", "false")
                        .write("clientId", randomUUIDString)
                        .writeStartObject("clientState")
                        .writeStartObject("referenceDataValues")
                        .writeEnd()
                        .writeEnd();
            }
            generator.writeStartArray("entityModels");
            for (Map.Entry<String, Object> entry : EARCmap.entrySet())
            {
                DMDModels.EARCModel value = (DMDModels.EARCModel) entry.getValue();
                if(value.Entity.isEmpty()){continue;}
                generator.writeStartObject()
                        .write("id", Utilities.formatName(Utilities.coalesce(new String[]{value.EARCName, value.Entity})) + "_entityDisplayModel")
                        .write("name", Utilities.formatName(value.Entity))
                        .write("type", "entityDisplayModel")
                        .write("domain", "generic")
                        .writeStartObject("data");
                        if(value.attributelist.size() > 0){
                            generator.writeStartObject("attributes");
                            for(DMDModels.EARCAttributeModel eam : value.attributelist){
                                // Every attribute in the list is written, with no check for an
                                // empty formatted name. displayType is lowercased when given, so
                                // DropDown becomes dropdown, and defaults to textbox when blank.
                                generator.writeStartObject(Utilities.formatName(eam.mappedAttribute))
                                        .writeStartObject("properties");
                                if (eam.displayType != null && eam.displayType.length() > 0) {
                                    generator.write("displayType", eam.displayType.toLowerCase());
                                }else{
                                    generator.write("displayType", "textbox");
                                }
                                // displaySequence is written whenever it is non-null; there is no
                                // emptiness test as there is for the other columns.
                                if (eam.displaySequence != null) {
                                    generator.write("displaySequence", eam.displaySequence);
                                }
                                // Uses length() without trim(), so a whitespace-only
                                // usesReferenceData counts as a reference here, while the manage
                                // model treats it as none. The field must be non-null.
                                if(eam.usesReferenceData.length() > 0) {
                                    generator.writeStartArray("referenceEntityInfo")
                                            .writeStartObject();
                                    // thumbnail falls back to the literal none when the column is
                                    // blank.
                                    if (eam.referenceDataThumbNail != null && eam.referenceDataThumbNail.length() > 0) {
                                        generator.write("thumbnail", eam.referenceDataThumbNail);
                                    }else{
                                        generator.write("thumbnail", "none");
                                    }
                                    // listTitle and listSubTitle are template strings. A title
                                    // column of code gives {entity.attributes.code}, and a blank
                                    // one gives {entity.name}. A subtitle column of code gives
                                    // {entity.name} - {entity.code}, and a blank one gives an
                                    // empty string.
                                    if (eam.referenceDataTitle != null && eam.referenceDataTitle.length() > 0) {
                                        generator.write("listTitle", "{entity.attributes."+eam.referenceDataTitle+"}");
                                    }else{
                                        generator.write("listTitle", "{entity.name}");
                                    }
                                    if(eam.referenceDataSubTitle != null && eam.referenceDataSubTitle.length() > 0){
                                        generator.write("listSubTitle", "{entity.name} - {entity."+eam.referenceDataSubTitle+"}");
                                    }else{
                                        generator.write("listSubTitle", "");
                                    }
                                    // Closes the single referenceEntityInfo object and its array.
                                    generator.writeEnd()
                                            .writeEnd();
                                }
                                // Closes properties and the attribute object.
                                generator.writeEnd().writeEnd();
                            }
                            generator.writeEnd();
                        }

                        List<String> processedRelationship = new ArrayList<>();
                        if(value.relationshipTypelist.size() > 0) {
                            generator.writeStartObject("relationships");
                            for (DMDModels.EARCRelationshipModel emr : value.relationshipTypelist) {
                                // Deduplicated per entity by raw name, and filtered for null or
                                // empty names, as in the manage model.
                                if(!processedRelationship.contains(emr.mappedRelationship) && emr.mappedRelationship != null && emr.mappedRelationship.length() > 0) {
                                    processedRelationship.add(emr.mappedRelationship);
                                    // The trailing three writeEnd calls close the related-entity
                                    // object, relatedEntityInfo and properties, so the attributes
                                    // object below is a sibling of properties.
                                    generator.writeStartArray(Utilities.formatName(emr.mappedRelationship))
                                            .writeStartObject()
                                            .writeStartObject("properties")
                                            .write("externalName", emr.displayName)
                                            .write("relationshipType", Utilities.formatName(Utilities.coalesce(new String[]{emr.relationshipType, "Association"})))
                                            .writeStartArray("relatedEntityInfo")
                                            .writeStartObject()
                                            .write("relEntityType", Utilities.formatName(emr.to))
                                            .writeEnd()
                                            .writeEnd()
                                            .writeEnd();

                                    generator.writeStartObject("attributes");
                                    for (Map.Entry<String, Object> entryRelationship : EARCrelationshipAttributeMap.entrySet()) {
                                        DMDModels.EARCRelationshipModel relValue = (DMDModels.EARCRelationshipModel) entryRelationship.getValue();
                                        if (relValue.mappedRelationship.trim().toLowerCase().contentEquals(emr.mappedRelationship)) {
                                            for(DMDModels.EARCAttributeModel relEam : relValue.attributelist) {
                                                if(relEam.mappedAttribute != null && Utilities.formatName(relEam.mappedAttribute).length() > 0 ) {
                                                    generator.writeStartObject(Utilities.formatName(relEam.mappedAttribute))
                                                            .writeStartObject("properties");
                                                    // For relationship attributes, externalName is
                                                    // written only when present. displayType is copied
                                                    // as is, with no lowercasing and no textbox default,
                                                    // and displaySequence is not written for them.
                                                    if (relEam.displayName != null && relEam.displayName.length() > 0) {
                                                        generator.write("externalName", relEam.displayName);
                                                    }
                                                    if (relEam.displayType != null && relEam.displayType.length() > 0) {
                                                        generator.write("displayType", relEam.displayType);
                                                    }
                                                    // Reference settings use the same thumbnail default
                                                    // and title templates as the entity attributes
                                                    // above.
                                                    if (relEam.usesReferenceData.length() > 0) {
                                                        generator.writeStartArray("referenceEntityInfo")
                                                                .writeStartObject();
                                                        if (relEam.referenceDataThumbNail != null && relEam.referenceDataThumbNail.length() > 0) {
                                                            generator.write("thumbnail", relEam.referenceDataThumbNail);
                                                        } else {
                                                            generator.write("thumbnail", "none");
                                                        }
                                                        if (relEam.referenceDataTitle != null && relEam.referenceDataTitle.length() > 0) {
                                                            generator.write("listTitle", "{entity.attributes."+relEam.referenceDataTitle+"}");
                                                        } else {
                                                            generator.write("listTitle", "{entity.name}");
                                                        }
                                                        if (relEam.referenceDataSubTitle != null && relEam.referenceDataSubTitle.length() > 0) {
                                                            generator.write("listSubTitle", "{entity.name} - {entity." + relEam.referenceDataSubTitle + "}");
                                                        } else {
                                                            generator.write("listSubTitle", "");
                                                        }
                                                        generator.writeEnd()
                                                                .writeEnd();
                                                    }


                                                    generator.writeEnd()
                                                        .writeEnd();
                                                }
                                            }
                                        }
                                    }
                                    // Closes the relationship's attributes; the next chain closes
                                    // the array element and the relationship's array.
                                    generator.writeEnd();
                                    generator.writeEnd()
                                          .writeEnd();

                                }
                            }
                            generator.writeEnd();
                        }
                // Closes data, then the entity display model.
                generator.writeEnd()
                        .writeEnd();
            }
            generator.writeEnd()
                    .writeEnd()
                    .close();
        }catch(Exception ex){
            System.out.println (writer.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Writes one entityDefaultValuesModel per EARC entry that has at least one attribute with a
     * non-blank defaultValue, and lists only those attributes. The API header differs from the
     * other model writers here: its clientState holds an empty defaultValues object instead of
     * referenceDataValues.
     */
    public static void GenerateEARC_DefaultValueJSON(OutputStreamWriter writer,  HashMap<String, Object> EARCmap, DMDModels.Metainfo metainfo) {
        try{
            JsonGenerator generator = Json.createGenerator(writer);
            if(DMDModels.Metainfo.DataLoadTool == metainfo){
                generator.writeStartObject()
                        .writeStartObject("metaInfo")
                        .write("dataIndex","entityModel")
                        .write("collectionName", "entityModels")
                        .write("responseObjectName", "response")
                        .writeEnd();
            }
            if(DMDModels.Metainfo.API == metainfo){
                UUID uuid = UUID.randomUUID();
                String randomUUIDString = uuid.toString();
                generator.writeStartObject()
                        .write("includeRequest", "false")
                        .write("clientId", randomUUIDString)
                        .writeStartObject("clientState")
                        .writeStartObject("defaultValues")
                        .writeEnd()
                        .writeEnd();
            }
            generator.writeStartArray("entityModels");
            for (Map.Entry<String, Object> entry : EARCmap.entrySet())
            {
                DMDModels.EARCModel value = (DMDModels.EARCModel) entry.getValue();
                // Entity must be non-null; entries with an empty Entity are skipped before the
                // default scan.
                if(value.Entity.isEmpty()){continue;}
                // The first pass collects keys of the form Entity||mappedAttribute, such as
                // Product||color, for attributes whose defaultValue is non-blank after trimming.
                // Any hit clears notFound. Entities with no hits are skipped, so no empty model is
                // written.
                boolean notFound = true;
                List<String> foundDefault = new ArrayList<>();
                for(DMDModels.EARCAttributeModel eam : value.attributelist){
                    if(eam.defaultValue != null && eam.defaultValue.trim().length() > 0){
                        foundDefault.add(value.Entity+"||"+eam.mappedAttribute);
                        notFound = false;
                    }
                }
                if(notFound){
                    continue;
                }
                generator.writeStartObject()
                        .write("id", Utilities.formatName(Utilities.coalesce(new String[]{value.EARCName, value.Entity})) + "_entityDefaultValuesModel")
                        .write("name", Utilities.formatName(value.Entity))
                        .write("type", "entityDefaultValuesModel")
                        .write("domain", "generic")
                        .writeStartObject("data");
                        // Always true at this point: an entity that reaches here has at least one
                        // attribute with a default.
                        if(value.attributelist.size() > 0){
                            generator.writeStartObject("attributes");
                            for(DMDModels.EARCAttributeModel eam : value.attributelist){
                                // Membership is tested with the string key built in the first
                                // pass. Two attributes with the same mappedAttribute share a key,
                                // so if either has a default, both are written.
                                if(foundDefault.contains(value.Entity+"||"+eam.mappedAttribute)) {
                                    generator.writeStartObject(Utilities.formatName(eam.mappedAttribute))
                                            .writeStartObject("properties");
                                    // A value containing || becomes a JSON array of strings, one
                                    // per part returned by splitString. Any other non-empty value
                                    // is written as a single string under the same defaultValues
                                    // key, so consumers must accept both shapes. Values are
                                    // written without trimming.
                                    if (eam.defaultValue != null && eam.defaultValue.length() > 0 && eam.defaultValue.contains("||")) {
                                        // Multiple defaults are separated by "||"
                                        String[] defaultValues = StringUtils.splitString(eam.defaultValue, "||");
                                        generator.writeStartArray("defaultValues");
                                            for(int index = 0; index < defaultValues.length; index++) {
                                                generator.write(defaultValues[index]);
                                            }
                                        generator.writeEnd();
                                    }else if (eam.defaultValue != null && eam.defaultValue.length() > 0) {
                                        generator.write("defaultValues", eam.defaultValue);
                                    }
                                    // Closes properties and the attribute object.
                                    generator.writeEnd()
                                            .writeEnd();
                                }
                            }
                            generator.writeEnd();
                        }

                        if(value.relationshipTypelist.size() > 0) {
                        }
                // Closes data, then the default-values model object.
                generator.writeEnd()
                        .writeEnd();
            }
            generator.writeEnd()
                    .writeEnd()
                    .close();
        }catch(Exception ex){
            System.out.println (writer.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Writes one entityManageModel per DMDModels.ContextModel with a non-empty Name. The model's
     * attributes sit inside a contexts array, under a single context whose key is the model's
     * ContextType and whose value is the formatted ContextValue. When ContextValue is blank, the
     * model is written with an empty data object and its attributes are dropped.
     */
    public static void GenerateContextual_ManageModelJSON(OutputStreamWriter writer,  HashMap<String, Object> map, DMDModels.Metainfo metainfo) {
        try{
            JsonGenerator generator = Json.createGenerator(writer);
            if(DMDModels.Metainfo.DataLoadTool == metainfo){
                generator.writeStartObject()
                        .writeStartObject("metaInfo")
                        .write("dataIndex","entityModel")
                        .write("collectionName", "entityModels")
                        .write("responseObjectName", "response")
                        .writeEnd();
            }
            if(DMDModels.Metainfo.API == metainfo){
                UUID uuid = UUID.randomUUID();
                String randomUUIDString = uuid.toString();
                generator.writeStartObject()
                        .write("includeRequest", "false")
                        .write("clientId", randomUUIDString)
                        .writeStartObject("clientState")
                        .writeStartObject("referenceDataValues")
                        .writeEnd()
                        .writeEnd();
            }
            generator.writeStartArray("entityModels");
            for (Map.Entry<String, Object> entry : map.entrySet())
            {
                DMDModels.ContextModel value = (DMDModels.ContextModel) entry.getValue();
                // Name must be non-null. Unlike the contextual validation and display writers,
                // this writer skips empty names.
                if(value.Name.isEmpty()){
                    continue;
                }
                // The id is built from InternalName alone, while the contextual validation and
                // display writers use coalesce over Name then InternalName.
                generator.writeStartObject()
                        .write("id", Utilities.formatName(value.InternalName) + "_entityManageModel")
                        .write("name", Utilities.formatName(value.Name))
                        .write("type", "entityManageModel")
                        .write("domain", "generic")
                        .writeStartObject("data");
                    if(value.ContextValue != null && value.ContextValue.length() > 0) {
                        generator.writeStartArray("contexts");
                        generator.writeStartObject();
                        // ContextType becomes the property key. For example, a ContextType of
                        // channel and a ContextValue that formats to web give a context of
                        // channel: web.
                        generator.writeStartObject("context")
                                .write(value.ContextType, Utilities.formatName(value.ContextValue))
                                .writeEnd();
                        // The attributes object sits beside context, inside the single contexts
                        // element.
                        if (value.attributelist.size() > 0) {
                            generator.writeStartObject("attributes");
                            for (DMDModels.EARCAttributeModel eam : value.attributelist) {
                                // No empty-name check is applied, so every attribute in the list
                                // is written.
                                String attributeName = Utilities.formatName(eam.mappedAttribute);
                                generator.writeStartObject(attributeName)
                                        .writeStartObject("properties");
                                    // Here isEntityIdentifier is written as false when the flag is
                                    // null or lacks y and t, rather than omitted as in the EARC
                                    // manage model.
                                    if(eam.isEntityIdentifier != null && (eam.isEntityIdentifier.toLowerCase().indexOf("y") > -1 || eam.isEntityIdentifier.toLowerCase().indexOf("t") > -1)){
                                        generator.write("isEntityIdentifier", true);
                                    }else{
                                        generator.write("isEntityIdentifier", false);
                                    }
                                    if(eam.Group != null && eam.Group.length() > 0) {
                                        generator.write("groupName", eam.Group);
                                    }
                                    // externalName is taken from coalesce over displayName and the
                                    // raw, unformatted mappedAttribute.
                                    generator.write("externalName", Utilities.coalesce(new String[]{eam.displayName, eam.mappedAttribute}));
                                    // dataType and reference rules match the EARC manage model:
                                    // reference attributes are typed string and get a
                                    // hasReferenceTo link to the formatted reference entity.
                                    // usesReferenceData must be non-null.
                                    if(eam.dataType != null && eam.usesReferenceData.trim().length() == 0 ) {
                                        generator.write("dataType", Utilities.coalesce(new String[]{eam.dataType.toLowerCase(),"string"}));
                                    }else{
                                        generator.write("dataType","string");
                                    }
                                    if(eam.usesReferenceData.trim().length() > 0){
                                        generator.write("isReferenceType", true);
                                        generator.writeStartArray("referenceEntityInfo")
                                                .writeStartObject()
                                                .write("refRelationshipName", "hasReferenceTo")
                                                .write("refEntityType", Utilities.formatName(eam.usesReferenceData))
                                                .writeEnd()
                                                .writeEnd();
                                    }
                                    generator.writeEnd()
                                        .writeEnd();
                            }
                            generator.writeEnd();
                        }
                        // Closes the contexts element object; the next line closes the contexts
                        // array.
                        generator.writeEnd();
                        generator.writeEnd();
                    }
                // Closes data and the entity object; these calls run whether or not contexts was
                // written.
                generator.writeEnd();
                generator.writeEnd();
            }
            // Closes entityModels, then the root, and ends the generator.
            generator.writeEnd();
            generator.writeEnd()
                    .close();
        }catch(Exception ex){
            System.out.println (writer.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Writes one entityValidationModel for every ContextModel, with its validation settings nested
     * under the model's single context. Entity attributes pass the same
     * precision/multi-valued/mandatory gate as in the EARC validation writer. Relationships come
     * from mappedRelationshiplist, and their attributes from EARCrelationshipAttributeMap.
     */
    public static void GenerateContextual_ValidationModelJSON(OutputStreamWriter writer,  HashMap<String, Object> map,HashMap<String, Object> EARCrelationshipAttributeMap, DMDModels.Metainfo metainfo) {
        try{
            JsonGenerator generator = Json.createGenerator(writer);
            if(DMDModels.Metainfo.DataLoadTool == metainfo){
                generator.writeStartObject()
                        .writeStartObject("metaInfo")
                        .write("dataIndex","entityModel")
                        .write("collectionName", "entityModels")
                        .write("responseObjectName", "response")
                        .writeEnd();
            }
            if(DMDModels.Metainfo.API == metainfo){
                UUID uuid = UUID.randomUUID();
                String randomUUIDString = uuid.toString();
                generator.writeStartObject()
                        .write("includeRequest", "false")
                        .write("clientId", randomUUIDString)
                        .writeStartObject("clientState")
                        .writeStartObject("referenceDataValues")
                        .writeEnd()
                        .writeEnd();
            }
            generator.writeStartArray("entityModels");
            for (Map.Entry<String, Object> entry : map.entrySet())
            {
                // There is no Name check, so a model with an empty Name is still written. Its id
                // comes from coalesce over Name then InternalName.
                DMDModels.ContextModel value = (DMDModels.ContextModel) entry.getValue();
                generator.writeStartObject()
                        .write("id", Utilities.formatName(Utilities.coalesce(new String[]{value.Name, value.InternalName})) + "_entityValidationModel")
                        .write("name", Utilities.formatName(value.Name))
                        .write("type", "entityValidationModel")
                        .write("domain", "generic")
                        .writeStartObject("data");
                    // The context and all validation content are written only when ContextValue is
                    // non-blank; otherwise data stays empty.
                    if(value.ContextValue != null && value.ContextValue.length() > 0) {
                        generator.writeStartArray("contexts");
                        generator.writeStartObject();
                        generator.writeStartObject("context")
                                .write(value.ContextType, Utilities.formatName(value.ContextValue))
                                .writeEnd();
                        if (value.attributelist.size() > 0) {
                            generator.writeStartObject("attributes");
                            for (DMDModels.EARCAttributeModel eam : value.attributelist) {
                                // Same inclusion gate as the EARC validation model: precision
                                // present, or multi-valued or mandatory flagged by a y or t in the
                                // text.
                                if (((eam.precision != null && eam.precision.length() > 0)
                                        || (eam.isMultValued != null && eam.isMultValued.length() > 0 && (eam.isMultValued.toLowerCase().indexOf("y") > -1 || eam.isMultValued.toLowerCase().indexOf("t") > -1))
                                        || (eam.isMandatory != null && eam.isMandatory.length() > 0 && (eam.isMandatory.toLowerCase().indexOf("y") > -1 || eam.isMandatory.toLowerCase().indexOf("t") > -1)))) {
                                    generator.writeStartObject(Utilities.formatName(eam.mappedAttribute))
                                            .writeStartObject("properties");
                                    // Numeric settings are parsed as doubles and truncated to int.
                                    // An unparsable value throws, and the catch below ends the
                                    // output.
                                    if (eam.precision != null && eam.precision.length() > 0) {
                                        generator.write("precision", (int) Double.parseDouble(eam.precision));
                                    }
                                    if (eam.rangeToInclusive != null && eam.rangeToInclusive.length() > 0) {
                                        generator.write("rangeToInclusive", (eam.rangeToInclusive.toLowerCase().indexOf("y") > -1 || eam.rangeToInclusive.toLowerCase().indexOf("t") > -1));
                                    }
                                    if (eam.rangeFromInclusive != null && eam.rangeFromInclusive.length() > 0) {
                                        generator.write("rangeFromInclusive", (eam.rangeFromInclusive.toLowerCase().indexOf("y") > -1 || eam.rangeFromInclusive.toLowerCase().indexOf("t") > -1));
                                    }
                                    if (eam.rangeTo != null && eam.rangeTo.length() > 0) {
                                        generator.write("rangeTo", (int) Double.parseDouble(eam.rangeTo));
                                    }
                                    if (eam.rangeFrom != null && eam.rangeFrom.length() > 0) {
                                        generator.write("rangeFrom", (int) Double.parseDouble(eam.rangeFrom));
                                    }
                                    if (eam.isMultValued != null && eam.isMultValued.length() > 0) {
                                        if (eam.isMultValued.toLowerCase().indexOf("y") > -1 || eam.isMultValued.toLowerCase().indexOf("t") > -1) {
                                            generator.write("isCollection", true);
                                        }
                                    }
                                    if (eam.isMandatory != null && eam.isMandatory.length() > 0
                                            && (eam.isMandatory.toLowerCase().indexOf("y") > -1 || eam.isMandatory.toLowerCase().indexOf("t") > -1)) {
                                        generator.write("required", true);
                                    } else {
                                        generator.write("required", false);
                                    }
                                    generator.writeEnd()
                                            .writeEnd();
                                }
                            }
                            generator.writeEnd();
                        }

                        // Relationships are deduplicated per model by raw name, with no empty-name
                        // filter.
                        List<String> processedRelationship = new ArrayList<>();
                        if (value.mappedRelationshiplist.size() > 0) {
                            generator.writeStartObject("relationships");
                            for (DMDModels.EARCRelationshipModel emr : value.mappedRelationshiplist) {
                                if (!processedRelationship.contains(emr.mappedRelationship)) {
                                    processedRelationship.add(emr.mappedRelationship);
                                    generator.writeStartArray(Utilities.formatName(emr.mappedRelationship))
                                            .writeStartObject()
                                            .writeStartObject("properties")
                                            .writeStartArray("cardinality")
                                            .writeStartObject();
                                    // minimum defaults to 0; maximum is left out when blank.
                                    if (emr.minOccurance != null && emr.minOccurance.length() > 0) {
                                        generator.write("minimum",(int)Double.parseDouble(emr.minOccurance));
                                    } else {
                                        generator.write("minimum",0);
                                    }

                                    if (emr.maxOccurance != null && emr.maxOccurance.length() > 0) {
                                        generator.write("maximum",(int)Double.parseDouble(emr.maxOccurance));
                                    }
                                    // Closes the cardinality object, the cardinality array and
                                    // properties, in that order.
                                    generator.writeEnd();
                                    generator.writeEnd();
                                    generator.writeEnd();

                                    generator.writeStartObject("attributes");
                                    for (Map.Entry<String, Object> entryRelationship : EARCrelationshipAttributeMap.entrySet()) {
                                        DMDModels.EARCRelationshipModel relValue = (DMDModels.EARCRelationshipModel) entryRelationship.getValue();
                                        // Exact match after trimming and lowercasing the map side
                                        // only.
                                        if (relValue.mappedRelationship.trim().toLowerCase().contentEquals(emr.mappedRelationship)) {
                                            for (DMDModels.EARCAttributeModel relEam : relValue.attributelist) {
                                                if (relEam.mappedAttribute != null && Utilities.formatName(relEam.mappedAttribute).length() > 0) {
                                                    generator.writeStartObject(Utilities.formatName(relEam.mappedAttribute))
                                                            .writeStartObject("properties");
                                                    if (relEam.precision != null && relEam.precision.length() > 0) {
                                                        generator.write("precision", (int) Double.parseDouble(relEam.precision));
                                                    }
                                                    // Here the inclusive flags of relationship
                                                    // attributes are written only when true. The EARC
                                                    // validation writer also writes them as false, so
                                                    // the two outputs differ for an explicit No.
                                                    if (relEam.rangeToInclusive != null && relEam.rangeToInclusive.length() > 0 && (relEam.rangeToInclusive.toLowerCase().indexOf("y") > -1 || relEam.rangeToInclusive.toLowerCase().indexOf("t") > -1)) {
                                                        generator.write("rangeToInclusive", true);
                                                    }
                                                    if (relEam.rangeFromInclusive != null && relEam.rangeFromInclusive.length() > 0 && (relEam.rangeFromInclusive.toLowerCase().indexOf("y") > -1 || relEam.rangeFromInclusive.toLowerCase().indexOf("t") > -1)) {
                                                        generator.write("rangeFromInclusive", true);
                                                    }
                                                    if (relEam.rangeTo != null && relEam.rangeTo.length() > 0) {
                                                        generator.write("rangeTo", (int) Double.parseDouble(relEam.rangeTo));
                                                    }
                                                    if (relEam.rangeFrom != null && relEam.rangeFrom.length() > 0) {
                                                        generator.write("rangeFrom", (int) Double.parseDouble(relEam.rangeFrom));
                                                    }
                                                    if (relEam.isMultValued != null && relEam.isMultValued.length() > 0) {
                                                        if (relEam.isMultValued.toLowerCase().indexOf("y") > -1 || relEam.isMultValued.toLowerCase().indexOf("t") > -1) {
                                                            generator.write("isCollection", true);
                                                        }
                                                    }
                                                    if (relEam.isMandatory != null && relEam.isMandatory.length() > 0
                                                            && (relEam.isMandatory.toLowerCase().indexOf("y") > -1 || relEam.isMandatory.toLowerCase().indexOf("t") > -1)) {
                                                        generator.write("required", true);
                                                    } else {
                                                        generator.write("required", false);
                                                    }
                                                    // These two calls close properties and the attribute
                                                    // object.
                                                    generator.writeEnd();
                                                    generator.writeEnd();
                                                }
                                            }
                                        }
                                    }
                                    // Closes the relationship's attributes; the next chain closes
                                    // the array element and the relationship array.
                                    generator.writeEnd();
                                    generator.writeEnd()
                                            .writeEnd();
                                }
                            }
                            // Closes the relationships object.
                            generator.writeEnd();
                        }
                        // Closes the contexts element object, then the contexts array.
                        generator.writeEnd();
                        generator.writeEnd();
                    }
                // Closes data, then the validation model object.
                generator.writeEnd()
                        .writeEnd();
            }
            generator.writeEnd()
                    .writeEnd()
                    .close();
        }catch(Exception ex){
            System.out.println (writer.toString());
            ex.printStackTrace();
        }
    }
     /**
      * Writes one entityDisplayModel for every ContextModel, nesting display settings under the
      * model's single context. Entity and relationship attribute rules match the EARC display
      * writer, including the textbox and none defaults and the list title templates.
      */
     public static void GenerateContextual_DisplayJSON(OutputStreamWriter writer,  HashMap<String, Object> map,HashMap<String, Object> EARCrelationshipAttributeMap, DMDModels.Metainfo metainfo) {
        try{
            JsonGenerator generator = Json.createGenerator(writer);
            if(DMDModels.Metainfo.DataLoadTool == metainfo){
                generator.writeStartObject()
                        .writeStartObject("metaInfo")
                        .write("dataIndex","entityModel")
                        .write("collectionName", "entityModels")
                        .write("responseObjectName", "response")
                        .writeEnd();
            }
            if(DMDModels.Metainfo.API == metainfo){
                UUID uuid = UUID.randomUUID();
                String randomUUIDString = uuid.toString();
                generator.writeStartObject()
                        .write("includeRequest", "false")
                        .write("clientId", randomUUIDString)
                        .writeStartObject("clientState")
                        .writeStartObject("referenceDataValues")
                        .writeEnd()
                        .writeEnd();
            }
            generator.writeStartArray("entityModels");
            for (Map.Entry<String, Object> entry : map.entrySet())
            {
                // No Name check here, so models with an empty Name are still written.
                DMDModels.ContextModel value = (DMDModels.ContextModel) entry.getValue();
                generator.writeStartObject()
                        .write("id", Utilities.formatName(Utilities.coalesce(new String[]{value.Name, value.InternalName})) + "_entityDisplayModel")
                        .write("name", Utilities.formatName(value.Name))
                        .write("type", "entityDisplayModel")
                        .write("domain", "generic")
                        .writeStartObject("data");
                    // When ContextValue is blank, nothing beyond the empty data object is written.
                    if(value.ContextValue != null && value.ContextValue.length() > 0) {
                        generator.writeStartArray("contexts");
                        generator.writeStartObject();
                        generator.writeStartObject("context")
                                .write(value.ContextType, Utilities.formatName(value.ContextValue))
                                .writeEnd();
                        if (value.attributelist.size() > 0) {
                            generator.writeStartObject("attributes");
                            for (DMDModels.EARCAttributeModel eam : value.attributelist) {
                                // Every attribute is written, without a check for an empty
                                // formatted name.
                                generator.writeStartObject(Utilities.formatName(eam.mappedAttribute))
                                        .writeStartObject("properties");
                                if (eam.displayType != null && eam.displayType.length() > 0) {
                                    generator.write("displayType", eam.displayType.toLowerCase());
                                }else{
                                    generator.write("displayType", "textbox");
                                }
                                if (eam.displaySequence != null) {
                                    generator.write("displaySequence", eam.displaySequence);
                                }
                                // usesReferenceData is tested with length() and no trim, so
                                // whitespace counts as a reference; the field must be non-null.
                                if(eam.usesReferenceData.length() > 0) {
                                    generator.writeStartArray("referenceEntityInfo")
                                            .writeStartObject();
                                    if (eam.referenceDataThumbNail != null && eam.referenceDataThumbNail.length() > 0) {
                                        generator.write("thumbnail", eam.referenceDataThumbNail);
                                    }else{
                                        generator.write("thumbnail", "none");
                                    }
                                    // Title templates: a title column of code gives
                                    // {entity.attributes.code}, and a subtitle column of code
                                    // gives {entity.name} - {entity.code}. Blank columns give
                                    // {entity.name} and an empty string.
                                    if (eam.referenceDataTitle != null && eam.referenceDataTitle.length() > 0) {
                                        generator.write("listTitle","{entity.attributes."+eam.referenceDataTitle+"}");
                                    }else{
                                        generator.write("listTitle", "{entity.name}");
                                    }
                                    if(eam.referenceDataSubTitle != null && eam.referenceDataSubTitle.length() > 0){
                                        generator.write("listSubTitle", "{entity.name} - {entity."+eam.referenceDataSubTitle+"}");
                                    }else{
                                        generator.write("listSubTitle", "");
                                    }
                                    generator.writeEnd()
                                            .writeEnd();
                                }
                                generator.writeEnd()
                                    .writeEnd();
                            }
                            generator.writeEnd();
                        }

                        List<String> processedRelationship = new ArrayList<>();
                        if (value.mappedRelationshiplist.size() > 0) {
                            generator.writeStartObject("relationships");
                            for (DMDModels.EARCRelationshipModel emr : value.mappedRelationshiplist) {
                                // Deduplicated per model, with a null and empty-name filter, as in
                                // the EARC display writer.
                                if(!processedRelationship.contains(emr.mappedRelationship) && emr.mappedRelationship != null && emr.mappedRelationship.length() > 0) {
                                    processedRelationship.add(emr.mappedRelationship);
                                    generator.writeStartArray(Utilities.formatName(emr.mappedRelationship))
                                            .writeStartObject()
                                            .writeStartObject("properties")
                                            .write("externalName", emr.displayName)
                                            .write("relationshipType", Utilities.formatName(Utilities.coalesce(new String[]{emr.relationshipType, "Association"})))
                                            .writeStartArray("relatedEntityInfo")
                                            .writeStartObject()
                                            .write("relEntityType", Utilities.formatName(emr.to))
                                            .writeEnd()
                                            .writeEnd()
                                            .writeEnd();

                                    generator.writeStartObject("attributes");
                                    for (Map.Entry<String, Object> entryRelationship : EARCrelationshipAttributeMap.entrySet()) {
                                        DMDModels.EARCRelationshipModel relValue = (DMDModels.EARCRelationshipModel) entryRelationship.getValue();
                                        // Exact match after trimming and lowercasing the map side
                                        // only.
                                        if (relValue.mappedRelationship.trim().toLowerCase().contentEquals(emr.mappedRelationship)) {
                                            for (DMDModels.EARCAttributeModel relEam : relValue.attributelist) {
                                                if (relEam.mappedAttribute != null && Utilities.formatName(relEam.mappedAttribute).length() > 0) {
                                                    generator.writeStartObject(Utilities.formatName(relEam.mappedAttribute))
                                                            .writeStartObject("properties");
                                                    // Relationship attributes get externalName, and a
                                                    // displayType that is not lowercased, only when
                                                    // those columns are present.
                                                    if(relEam.displayName != null && relEam.displayName.length() > 0){
                                                        generator.write("externalName", relEam.displayName);
                                                    }
                                                    if(relEam.displayType != null && relEam.displayType.length() > 0){
                                                        generator.write("displayType", relEam.displayType);
                                                    }

                                                    if(relEam.usesReferenceData.length() > 0) {
                                                        generator.writeStartArray("referenceEntityInfo")
                                                                .writeStartObject();
                                                        if (relEam.referenceDataThumbNail != null && relEam.referenceDataThumbNail.length() > 0) {
                                                            generator.write("thumbnail", relEam.referenceDataThumbNail);
                                                        }else{
                                                            generator.write("thumbnail", "none");
                                                        }
                                                        if (relEam.referenceDataTitle != null && relEam.referenceDataTitle.length() > 0) {
                                                            generator.write("listTitle", "{entity.attributes."+relEam.referenceDataTitle+"}");
                                                        }else{
                                                            generator.write("listTitle", "{entity.name}");
                                                        }
                                                        if(relEam.referenceDataSubTitle != null && relEam.referenceDataSubTitle.length() > 0){
                                                            generator.write("listSubTitle", "{entity.name} - {entity."+relEam.referenceDataSubTitle+"}");
                                                        }else{
                                                            generator.write("listSubTitle", "");
                                                        }
                                                        generator.writeEnd()
                                                                .writeEnd();
                                                    }


                                                    generator.writeEnd()
                                                            .writeEnd();
                                                }
                                            }
                                        }
                                    }
                                    // Closes the relationship attributes; the next chain closes
                                    // the array element and the relationship array.
                                    generator.writeEnd();
                                    generator.writeEnd()
                                            .writeEnd();
                                }
                            }
                            generator.writeEnd();
                        }
                        // Closes the contexts element object, then the contexts array.
                        generator.writeEnd();
                        generator.writeEnd();
                    }
                generator.writeEnd()
                        .writeEnd();
            }
            generator.writeEnd()
                    .writeEnd()
                    .close();
        }catch(Exception ex){
            // The printed text has error appended to the writer's toString(). This is the only
            // catch in the class that adds such a marker.
            System.out.println (writer.toString()+"error");
            ex.printStackTrace();
        }
    }

    /**
     * Writes one entityDefaultValuesModel per ContextModel that has at least one attribute with a
     * non-blank default, nested under the model's single context. Unlike the EARC default writer,
     * values containing || are not split, so every default is written as a single string.
     */
    public static void GenerateContextual_DefaultValueJSON(OutputStreamWriter writer,  HashMap<String, Object> map, DMDModels.Metainfo metainfo) {
        try{
            JsonGenerator generator = Json.createGenerator(writer);
            if(DMDModels.Metainfo.DataLoadTool == metainfo){
                generator.writeStartObject()
                        .writeStartObject("metaInfo")
                        .write("dataIndex","entityModel")
                        .write("collectionName", "entityModels")
                        .write("responseObjectName", "response")
                        .writeEnd();
            }
            // As in the EARC default writer, the API clientState holds an empty defaultValues
            // object.
            if(DMDModels.Metainfo.API == metainfo){
                UUID uuid = UUID.randomUUID();
                String randomUUIDString = uuid.toString();
                generator.writeStartObject()
                        .write("includeRequest", "false")
                        .write("clientId", randomUUIDString)
                        .writeStartObject("clientState")
                        .writeStartObject("defaultValues")
                        .writeEnd()
                        .writeEnd();
            }
            generator.writeStartArray("entityModels");
            for (Map.Entry<String, Object> entry : map.entrySet())
            {
                DMDModels.ContextModel value = (DMDModels.ContextModel) entry.getValue();
                // First-pass keys take the form Name||mappedAttribute, such as Store||currency.
                // Models with no defaults are skipped, and Name is not checked for emptiness.
                boolean notFound = true;
                List<String> foundDefault = new ArrayList<>();
                for(DMDModels.EARCAttributeModel eam : value.attributelist){
                    if(eam.defaultValue != null && eam.defaultValue.trim().length() > 0){
                        foundDefault.add(value.Name+"||"+eam.mappedAttribute);
                        notFound = false;
                    }
                }
                if(notFound){
                    continue;
                }
                generator.writeStartObject()
                        .write("id", Utilities.formatName(Utilities.coalesce(new String[]{value.Name, value.InternalName})) + "_entityDefaultValuesModel")
                        .write("name", Utilities.formatName(value.Name))
                        .write("type", "entityDefaultValuesModel")
                        .write("domain", "generic")
                        .writeStartObject("data");
                    // When ContextValue is blank, the model is still written, but with an empty
                    // data object and none of the defaults found above.
                    if(value.ContextValue != null && value.ContextValue.length() > 0) {
                        generator.writeStartArray("contexts");
                        generator.writeStartObject();
                        generator.writeStartObject("context")
                                .write(value.ContextType, Utilities.formatName(value.ContextValue))
                                .writeEnd();
                        if (value.attributelist.size() > 0) {
                            generator.writeStartObject("attributes");
                            for (DMDModels.EARCAttributeModel eam : value.attributelist) {
                                // Uses the same key as the first pass, so attributes sharing a
                                // mappedAttribute are all written when any one of them has a
                                // default.
                                if (foundDefault.contains(value.Name + "||" + eam.mappedAttribute)) {
                                    generator.writeStartObject(Utilities.formatName(eam.mappedAttribute))
                                            .writeStartObject("properties");
                                    if (eam.defaultValue != null && eam.defaultValue.length() > 0) {
                                        // Written as one string, without splitting or trimming.
                                        generator.write("defaultValues", eam.defaultValue);
                                    }
                                    generator.writeEnd()
                                            .writeEnd();
                                }
                            }
                            generator.writeEnd();
                        }

                        if(value.mappedRelationshiplist.size() > 0) {
                        }
                        // Closes the contexts element object and the contexts array.
                        generator.writeEnd()
                                .writeEnd();
                    }
                // Closes data, then the model object.
                generator.writeEnd();
                generator.writeEnd();
            }
            generator.writeEnd()
                    .writeEnd()
                    .close();
        }catch(Exception ex){
            System.out.println (writer.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Writes classification entity data in three parts: a fixed root node, one taxonomy entity per
     * taxonomyData row, and one entity per DMDModels.CategoriesModel linked to its parents. Parent
     * links are belongsto relationships pointing at ids made of the formatted parent name plus
     * _classification. A blank parent points at the root node, so every tree hangs off
     * _root_classification.
     */
    public static void GenerateCategoryModelJSON(OutputStreamWriter writer,  HashMap<String, Object> map, DMDModels.Metainfo metainfo, HashMap<Integer, Object> taxonomyData, HashMap globalVars) {
        try{
            JsonGenerator generator = Json.createGenerator(writer);
            // The category output is entity data, so this header names the entityData index and
            // the entities collection.
            if(DMDModels.Metainfo.DataLoadTool == metainfo){
                generator.writeStartObject()
                        .writeStartObject("metaInfo")
                        .write("dataIndex","entityData")
                        .write("collectionName", "entities")
                        .write("responseObjectName", "response")
                        .writeEnd();
            }
            if(DMDModels.Metainfo.API == metainfo){
                UUID uuid = UUID.randomUUID();
                String randomUUIDString = uuid.toString();
                generator.writeStartObject()
                        .write("includeRequest", "false")
                        .write("clientId", randomUUIDString)
                        .writeStartObject("clientState")
                        .writeStartObject("referenceDataValues")
                        .writeEnd()
                        .writeEnd();
            }
            // Closed after the categories loop. The root node, the taxonomies and the categories
            // all go into this one entities array.
            generator.writeStartArray("entities");
            // Adding root node
            generator.writeStartObject()
                    .write("id", "_root_classification")
                    .write("name", "_root")
                    .write("type", "classification")
                    .writeStartObject("data")
                        .writeStartObject("attributes")
                            .writeStartObject("externalName")
                                .writeStartArray("values")
                                    .writeStartObject()
                                    .write("value","RDP Root Class node. This is a ficticious node to represent the root where all classification trees ")
                                    .writeEnd()
                                .writeEnd()
                            .writeEnd()
                        .writeEnd()
                    .writeEnd();
            // Closes the root classification entity. Its id, _root_classification, is the target
            // of category links whose parent name is blank. Unlike the taxonomy entities, it
            // carries no domain.
            generator.writeEnd();

            // for taxonomy class
            for (int x = 0; x < taxonomyData.size(); x++) {
                // taxonomyData is read by Integer keys 0 to size()-1, so it must be keyed
                // contiguously from zero.
                Map<String, String> rowMap = (Map <String, String>) taxonomyData.get(x);
                String internalName = "";
                String name = "";
                // The type is fixed, so every taxonomy id ends with an underscore plus the
                // formatted word taxonomy.
                String type = "taxonomy";
                String displayName = "";
                if(rowMap.containsKey("INTERNAL NAME")){
                    internalName = rowMap.get("INTERNAL NAME");
                }else{
                    internalName = rowMap.get("NAME");
                }
                if(rowMap.containsKey("NAME")){
                    name = rowMap.get("NAME");
                }

                if(rowMap.containsKey("DISPLAY NAME")){
                    displayName = rowMap.get("DISPLAY NAME");
                }
                generator.writeStartObject();
                // Same entity-data shape as the context entities: the display name is the single
                // value of the externalName attribute, and domain comes from globalVars.
                generator.write("id",Utilities.formatName(internalName)+"_"+Utilities.formatName(type))
                        .write("name", Utilities.formatName(name))
                        .write("type", Utilities.formatName(type))
                        .write("domain", globalVars.get("domain").toString())
                        .writeStartObject("data")
                        .writeStartObject("attributes")
                        .writeStartObject("externalName")
                        .writeStartArray("values")
                        .writeStartObject()
                        .write("value",displayName)
                        .writeEnd()
                        .writeEnd()
                        .writeEnd()
                        .writeEnd()
                        .writeEnd();
                generator.writeEnd();
            }


            // for category classes, linked to their parents or the root node
            for (Map.Entry<String, Object> entry : map.entrySet())
            {
                // Each map value must be a DMDModels.CategoriesModel, or the cast throws and the
                // catch below ends the output. Type sets both the id suffix and the entity type,
                // and no domain is written for categories.
                DMDModels.CategoriesModel value = (DMDModels.CategoriesModel) entry.getValue();
                generator.writeStartObject()
                        .write("id", Utilities.formatName(value.InternalName) + "_" +Utilities.formatName(value.Type))
                        .write("name", Utilities.formatName(value.Name))
                        .write("type", Utilities.formatName(value.Type))
                        .writeStartObject("data");
                                // Each attribute writes an externalName object holding its
                                // displayName as the single value, all inside one attributes
                                // object.
                                if(value.attributelist.size() > 0) {
                                    generator.writeStartObject("attributes");
                                        for (DMDModels.EARCAttributeModel eam : value.attributelist) {
                                                generator.writeStartObject("externalName")
                                                        .writeStartArray("values")
                                                            .writeStartObject()
                                                            .write("value", eam.displayName)
                                                            .writeEnd()
                                                        .writeEnd()
                                                    .writeEnd();

                                    }
                                    generator.writeEnd();
                                }
                                // The contexts block, and with it every parent link, is written
                                // only when the category has at least one parent. The context
                                // names the formatted taxonomy the category belongs to.
                                if(value.ParentCategory.size() > 0) {
                                    generator.writeStartArray("contexts");
                                    generator.writeStartObject();
                                    generator.writeStartObject("context")
                                            .write("taxonomy", Utilities.formatName(value.BelongsToTaxonomy))
                                            .writeEnd();

                                    // relationships sits inside the contexts element, beside
                                    // context, so the links are scoped to that taxonomy.
                                    generator.writeStartObject("relationships");

                                        if(value.ParentCategory.size() > 0) {
                                            generator.writeStartArray("belongsto");
                                            // Each parent name is formatted first, and a null or
                                            // blank result is replaced by _root. For example, an
                                            // empty parent gives a relTo id of
                                            // _root_classification.
                                            for (String parentName :  value.ParentCategory) {
                                                parentName = Utilities.formatName(parentName);
                                                if(parentName == null || parentName.trim().length() == 0){
                                                    parentName = "_root";
                                                }
                                                // Every link uses direction both, source internal
                                                // and operation aggregation, and targets type
                                                // classification.
                                                generator.writeStartObject()
                                                    .write("direction", "both")
                                                    .write("source","internal")
                                                    .write("operation", "aggregation")
                                                    .writeStartObject("relTo")
                                                        .write("id", parentName+"_classification")
                                                        .write("type","classification")
                                                    .writeEnd()
                                                    .writeEnd();
                                            }
                                        }
                                        // Closes belongsto; the next chain closes relationships,
                                        // the contexts element object and the contexts array.
                                        generator.writeEnd();
                                    generator.writeEnd()
                                    .writeEnd()
                                    .writeEnd();

                                }

                        // Closes data; the next line closes the category entity.
                        generator.writeEnd();

                generator.writeEnd();
            }
            // Closes entities; the next call closes the root and ends the generator.
            generator.writeEnd();

            generator.writeEnd()
                    .close();

        }
        catch(Exception ex){
            System.out.println (writer.toString());
            ex.printStackTrace();
        }

    }

    /**
     * Writes one entityType model per reference data row, with the same columns, fallbacks and
     * output shape as the entity-type writer. The id comes from INTERNAL NAME or NAME plus
     * _entityType, and description is written even when blank.
     */
    public static void GenerateReferenceEntityModelJSON(OutputStreamWriter writer, HashMap<Integer, Object> data,
                                                        DMDModels.Metainfo metainfo, HashMap globalVars) {
        JsonGenerator generator = Json.createGenerator(writer);
        if(DMDModels.Metainfo.DataLoadTool == metainfo){
            generator.writeStartObject()
                    .writeStartObject("metaInfo")
                    .write("dataIndex","entityModel")
                    .write("collectionName", "entityModels")
                    .write("responseObjectName", "response")
                    .writeEnd();
        }
        if(DMDModels.Metainfo.API == metainfo){
            UUID uuid = UUID.randomUUID();
            String randomUUIDString = uuid.toString();
            generator.writeStartObject()
                    .write("includeRequest", "false")
                    .write("clientId", randomUUIDString)
                    .writeStartObject("clientState")
                    .writeStartObject("referenceDataValues")
                    .writeEnd()
                    .writeEnd();
        }
        generator.writeStartArray("entityModels");
        // Rows are read by Integer key 0 to size()-1, so data must be keyed contiguously from
        // zero.
        for (int x = 0; x < data.size(); x++) {
            Map<String, String> rowMap = (Map <String, String>) data.get(x);
            String internalName = "";
            String name = "";
            String displayName = "";
            String helptext = "";
            if(rowMap.containsKey("INTERNAL NAME")){
                internalName = rowMap.get("INTERNAL NAME");
            }else{
                internalName = rowMap.get("NAME");
            }
            if(rowMap.containsKey("NAME")){
                name = rowMap.get("NAME");
            }
            if(rowMap.containsKey("DISPLAY NAME")){
                displayName = rowMap.get("DISPLAY NAME");
            }
            if(rowMap.containsKey("HELP TEXT")){
                helptext= rowMap.get("HELP TEXT");
            }
            generator.writeStartObject();
            // globalVars must hold a domain entry, since toString() is called on it directly.
            generator.write("id",Utilities.formatName(internalName)+"_entityType")
                    .write("name", Utilities.formatName(name))
                    .write("type", "entityType")
                    .write("domain", globalVars.get("domain").toString())
                    .writeStartObject("properties")
                    .write("externalName", displayName)
                    .write("description", helptext)
                    .writeEnd();

            // Closes the per-row entity object; properties was closed inside the chain.
            generator.writeEnd();
        }
        generator.writeEnd();
        generator.writeEnd();
        generator.close();
    }

    /**
     * Writes one entityManageModel per reference data set in refMap, describing its attributes
     * with identifier flags, group, data type and reference links. Only JsonGenerationException is
     * caught. Any other runtime exception propagates to the caller and leaves the writer half
     * written.
     */
    public static void GenerateReferenceModelJSON(OutputStreamWriter writer, HashMap<String, DMDModels.ReferenceModel> refMap, DMDModels.Metainfo metainfo) {
        try{
            JsonGenerator generator = Json.createGenerator(writer);
            if(DMDModels.Metainfo.DataLoadTool == metainfo){
                generator.writeStartObject()
                        .writeStartObject("metaInfo")
                        .write("dataIndex","entityModel")
                        .write("collectionName", "entityModels")
                        .write("responseObjectName", "response")
                        .writeEnd();
            }
            if(DMDModels.Metainfo.API == metainfo){
                UUID uuid = UUID.randomUUID();
                String randomUUIDString = uuid.toString();
                generator.writeStartObject()
                        .write("includeRequest", "false")
                        .write("clientId", randomUUIDString)
                        .writeStartObject("clientState")
                        .writeStartObject("referenceDataValues")
                        .writeEnd()
                        .writeEnd();
            }
            generator.writeStartArray("entityModels");
            for (Map.Entry<String, DMDModels.ReferenceModel> entry : refMap.entrySet())
            {
                DMDModels.ReferenceModel value = entry.getValue();
                // Entries with a null value or a blank ReferenceData are skipped, so no object is
                // opened for them.
                if(value !=null && value.ReferenceData != null && value.ReferenceData.length() > 0) {

                    // Unlike the EARC manage models, a properties block with entityModelType
                    // entityManageModel is written before data. The attributes object is opened
                    // unconditionally, so a set with no attributes gets an empty attributes
                    // object.
                    generator.writeStartObject()
                            .write("id", Utilities.formatName(value.ReferenceData) + "_entityManageModel")
                            .write("name", Utilities.formatName(value.ReferenceData))
                            .write("type", "entityManageModel")
                            .write("domain", "generic")
                            .writeStartObject("properties")
                            .write("entityModelType", "entityManageModel")
                            .writeEnd()
                            .writeStartObject("data")
                            .writeStartObject("attributes");

                    // value.list must be non-null; null entries inside it are skipped.
                    if(value.list.size() > 0) {
                        for(DMDModels.ReferenceModelAttribute rad : value.list){
                                if(rad != null) {
                                    generator.writeStartObject(Utilities.formatName(Utilities.coalesce(new String[]{rad.MappedAttribute, "here"})));
                                    generator.writeStartObject("properties");
                                    // externalName is the raw MappedAttribute, while the object
                                    // key is its formatted form.
                                    generator.write("externalName", rad.MappedAttribute);
                                    // Group is read only when earcAttributeModel is present.
                                    if(rad.earcAttributeModel != null){
                                        if(rad.earcAttributeModel.Group != null && rad.earcAttributeModel.Group.length() > 0) {
                                            generator.write("groupName", rad.earcAttributeModel.Group);
                                        }
                                    }
                                    // Both identifier flags are written in every case: true when
                                    // the lowercased text contains y or t, false when it does not
                                    // or is null.
                                    if(rad.IsEntityIdentifier != null){
                                        if(rad.IsEntityIdentifier.toLowerCase().contains("y") || rad.IsEntityIdentifier.toLowerCase().contains("t")){
                                            generator.write("isEntityIdentifier", true);
                                        }else{
                                            generator.write("isEntityIdentifier", false);
                                        }
                                    }else{
                                        generator.write("isEntityIdentifier", false);
                                    }
                                    if(rad.IsEntityAlternateIdentifier != null){
                                        if(rad.IsEntityAlternateIdentifier.toLowerCase().contains("y") || rad.IsEntityAlternateIdentifier.toLowerCase().contains("t")){
                                            generator.write("isAlternateIdentifier", true);
                                        }else{
                                            generator.write("isAlternateIdentifier", false);
                                        }
                                    }else{
                                        generator.write("isAlternateIdentifier", false);
                                    }
                                    // The dataType and reference rules read rad.earcAttributeModel
                                    // directly. Each non-null rad is therefore expected to carry
                                    // one with a non-null usesReferenceData.
                                    if(rad.earcAttributeModel.dataType != null && rad.earcAttributeModel.usesReferenceData.trim().length() == 0 ) {
                                        generator.write("dataType", Utilities.coalesce(new String[]{rad.earcAttributeModel.dataType.toLowerCase(),"string"}));
                                    }else{
                                        generator.write("dataType","string");
                                    }
                                    if(rad.earcAttributeModel.usesReferenceData.trim().length() > 0){
                                        generator.write("isReferenceType", true);
                                        generator.writeStartArray("referenceEntityInfo")
                                                .writeStartObject()
                                                .write("refRelationshipName", "hasReferenceTo")
                                                .write("refEntityType", Utilities.formatName(rad.earcAttributeModel.usesReferenceData))
                                                .writeEnd()
                                                .writeEnd();
                                    }
                                    // Closes properties and the attribute object.
                                    generator.writeEnd();
                                    generator.writeEnd();
                                }
                        }

                    }
                    // Closes attributes, data and the reference model object, matching the three
                    // objects the opening chain left open.
                    generator.writeEnd()
                            .writeEnd()
                            .writeEnd();
                }

            }
            // Closes entityModels; the next call closes the root and ends the generator.
            generator.writeEnd();

            generator.writeEnd()
                    .close();
        }
        catch(JsonGenerationException e){
            // Reached only for JsonGenerationException, which the generator raises when a write
            // does not fit the current structure.
            System.out.println (writer.toString());
            e.printStackTrace();
        }
    }

    /**
     * Turns each reference data set's raw rows into entity records and writes one file per set
     * that has any non-empty value. Values in referenceData.Attribute are matched to model
     * attributes by position. Identifier columns set the entity's uniqueId. Alternate identifier
     * columns set alternateUniqueId and add an extra externalName pair. Entities that end up
     * without a uniqueId are dropped later by the helper.
     */
    public static void GenerateReferenceEntityAttributeValuesJSON(String path,  HashMap<String, DMDModels.ReferenceDataValues> referenceDataValuesMap, HashMap<String, DMDModels.ReferenceModel> referenceModelMap, DMDModels.Metainfo metainfo, HashMap globalVars) {
        for (Map.Entry<String, DMDModels.ReferenceDataValues> entry : referenceDataValuesMap.entrySet()) {
            DMDModels.ReferenceDataValues referenceDataValues = entry.getValue();
            if(referenceDataValues != null && referenceDataValues.referenceDataName != null) {
                // The model is looked up by the set's raw referenceDataName. If no model is found,
                // no row in the set becomes an entity, and each row is reported on the console
                // instead.
                DMDModels.ReferenceModel referenceModel = referenceModelMap.get(referenceDataValues.referenceDataName);
                List <DMDModels.ReferenceEntity> entityList = new ArrayList<>();
                // listReferenceDataValue must be non-null.
                for(DMDModels.ReferenceData referenceData : referenceDataValues.listReferenceDataValue){
                    if ((referenceData != null & referenceData.referenceDataName != null) && referenceData.referenceDataName.length() > 0) {
                        // Each row becomes one entity whose type is the row's referenceDataName.
                        DMDModels.ReferenceEntity referenceEntity = new DMDModels.ReferenceEntity();
                        referenceEntity.referenceEntityType = referenceData.referenceDataName;

                        if(referenceModel!=null && referenceModel.list != null){
                            // Model attributes form the outer loop and values the inner one, so
                            // pairs are added in model order, not value order. A model attribute
                            // whose DataLoadMap matches no position adds nothing.
                            for(DMDModels.ReferenceModelAttribute rma : referenceModel.list){
                                // i restarts at 0 for each model attribute and is incremented
                                // before the test, so the first value is compared with attribute1.
                                // For example, values RED and Red, with model attributes mapped to
                                // attribute1 and attribute2, pair RED with the first and Red with
                                // the second.
                                Integer i = 0;
                                for(String attributeValue : referenceData.Attribute){
                                    i++;
                                    // Attribute values are mapped positionally: attribute1, attribute2, ...
                                    if(attributeValue != null && Utilities.formatName(rma.DataLoadMap).contentEquals("attribute"+i.toString()) && attributeValue.length() > 0){
                                        DMDModels.ReferenceEntityAttrvalPair avPair = new DMDModels.ReferenceEntityAttrvalPair();
                                        // If several identifier columns match, the last one in
                                        // model order sets uniqueId.
                                        if(rma.IsEntityIdentifier != null && (rma.IsEntityIdentifier.toLowerCase().contains("y") || rma.IsEntityIdentifier.toLowerCase().contains("t"))) {
                                            referenceEntity.uniqueId = attributeValue;
                                        }

                                        // Every matched value adds a pair under the raw
                                        // MappedAttribute name; formatting happens later, in the
                                        // helper.
                                        avPair.Name = rma.MappedAttribute;
                                        avPair.Value = attributeValue;
                                        referenceEntity.NameValue.add(avPair);

                                        // An alternate identifier sets alternateUniqueId and also
                                        // adds a second pair named exactly externalName. The
                                        // helper keeps that name unformatted, so the entity gets
                                        // an externalName attribute with the same value.
                                        if(rma.IsEntityAlternateIdentifier != null && (rma.IsEntityAlternateIdentifier.toLowerCase().contains("y") || rma.IsEntityAlternateIdentifier.toLowerCase().contains("t"))) {
                                            referenceEntity.alternateUniqueId = attributeValue;
                                            DMDModels.ReferenceEntityAttrvalPair externalNameAVPair = new DMDModels.ReferenceEntityAttrvalPair();
                                            externalNameAVPair.Name = "externalName";
                                            externalNameAVPair.Value = attributeValue;
                                            referenceEntity.NameValue.add(externalNameAVPair);
                                        }
                                    }

                                }
                            }
                            // The entity is added even if no value matched, so it may have no
                            // pairs and no uniqueId.
                            entityList.add(referenceEntity);
                        }else{
                            // Reached only when the set has no model, or its model has no
                            // attribute list; the row is reported and left out.
                            System.out.println("this is issue:"+ referenceData.referenceDataName);
                        }

                    }
                }
                // hasRecords becomes true if any pair in any entity has a non-empty value. Pairs
                // are only created for non-empty values, so this means at least one value matched.
                boolean hasRecords = false;
                for(DMDModels.ReferenceEntity referenceEntity : entityList){
                    for(DMDModels.ReferenceEntityAttrvalPair reap : referenceEntity.NameValue){
                        if(reap.Value.length() > 0){
                            hasRecords = true;
                        }
                    }
                }
                if(hasRecords){
                    // The file name is the raw set name plus ReferenceValueEntity.json, appended
                    // directly to path, so path must end with a separator. For example, path out/
                    // and set Color give out/ColorReferenceValueEntity.json. An existing file with
                    // that name is overwritten.
                    String fileName = referenceDataValues.referenceDataName+"ReferenceValueEntity.json";
                    // try-with-resources closes the writer after the helper has already closed it
                    // through the generator; a second close of an OutputStreamWriter does nothing.
                    // An IOException is printed, and processing moves on to the next set.
                    try (OutputStreamWriter outputStream = new OutputStreamWriter(new BufferedOutputStream( new FileOutputStream(path+fileName)))) {
                        GenerateReferenceEntityAttributeJSONHelper(outputStream, entityList, metainfo, globalVars);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Writes the entities array for one reference data set; globalVars must hold domain, source
     * and locale. Entities without a uniqueId are skipped. Each kept entity gets an id, name,
     * type, domain, a properties.source, and one attribute per name/value pair carrying value,
     * source and locale.
     */
    public static void GenerateReferenceEntityAttributeJSONHelper(OutputStreamWriter outputStream, List <DMDModels.ReferenceEntity> entityList, DMDModels.Metainfo metainfo, HashMap globalVars){
        JsonGenerator generator = Json.createGenerator(outputStream);

        // The UUID is generated on every call, even though only the API header uses it.
        UUID uuid = UUID.randomUUID();
        String randomUUIDString = uuid.toString();
        // Unlike the model writers, this DataLoadTool header names the entityData index and the
        // entities collection, matching the entities array below.
        if(DMDModels.Metainfo.DataLoadTool == metainfo){
            generator.writeStartObject()
                    .writeStartObject("metaInfo")
                    .write("dataIndex","entityData")
                    .write("collectionName", "entities")
                    .write("responseObjectName", "response")
                    .writeEnd();
        }
        if(DMDModels.Metainfo.API == metainfo) {
            generator.writeStartObject()
                .write("includeRequest", "false")
                .write("clientId", randomUUIDString)
                .writeStartObject("clientState")
                .writeStartObject("referenceDataValues")
                .writeEnd()
                .writeEnd();
        }
        generator.writeStartArray("entities");
        for(DMDModels.ReferenceEntity referenceEntity : entityList) {
            // Skips entities for which no identifier column matched.
            if(referenceEntity.uniqueId != null) {
                // id joins the formatted uniqueId and the formatted entity type with an
                // underscore.
                generator.writeStartObject()
                    .write("id", Utilities.formatName(Utilities.coalesce(new String[]{referenceEntity.uniqueId, ""})) + "_" +Utilities.formatName(referenceEntity.referenceEntityType));
                // name keeps the raw uniqueId, not the formatted one used in the id.
                generator.write("name", referenceEntity.uniqueId);
                generator.write("type", Utilities.formatName(referenceEntity.referenceEntityType));
                generator.write("domain", globalVars.get("domain").toString());

                generator.writeStartObject("properties")
                  .write("source", globalVars.get("source").toString())
                .writeEnd();

                generator.writeStartObject("data")
                    .writeStartObject("attributes");

                for (DMDModels.ReferenceEntityAttrvalPair avPair : referenceEntity.NameValue) {
                    String attributeName = avPair.Name;
                    // externalName is compared case-insensitively and written exactly as stored;
                    // every other attribute name is formatted.
                    if(!attributeName.equalsIgnoreCase("externalName")) {
                        attributeName = Utilities.formatName(attributeName);
                    }
                    // Each value is trimmed before writing. The emptiness check upstream was on
                    // the untrimmed value, so a whitespace-only cell is written as an empty
                    // string.
                    generator.writeStartObject(attributeName)
                            .writeStartArray("values")
                            .writeStartObject()
                            .write("value", avPair.Value.trim())
                            .write("source", globalVars.get("source").toString())
                            .write("locale", globalVars.get("locale").toString())
                            .writeEnd()
                            .writeEnd()
                            .writeEnd();
                }

                // Closes attributes and data; the next line closes the entity object.
                generator.writeEnd()
                    .writeEnd();

                generator.writeEnd();
            }
        }
        // Closes entities. The last call closes the root and ends the generator, which also closes
        // the writer passed in.
        generator.writeEnd();
        generator.writeEnd().close();
    }
}
