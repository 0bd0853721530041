/*
 * Declares the protobuf extension descriptors that attach extra fields to the proto message types,
 * and adds them to a registry. Most descriptors are repeated, message-typed extensions whose
 * elements are ProtoAnnotation. The exceptions are versionExtension, a singular int32, and
 * articleTypeExtension, a singular ProtoAnnotation.Argument.Value. The descriptors are built once
 * when the class loads. registerAllExtensions then hands each one to a ProtoExtensionRegistry, so
 * a parser given that registry can read these fields.
 */
package com.torrodex.coach.articles.builtins;

import com.torrodex.coach.articles.proto.ProtoAnnotation;
import com.torrodex.coach.articles.proto.ProtoClass;
import com.torrodex.coach.articles.proto.ProtoConstructor;
import com.torrodex.coach.articles.proto.ProtoEnumEntry;
import com.torrodex.coach.articles.proto.ProtoFunction;
import com.torrodex.coach.articles.proto.ProtoPackage;
import com.torrodex.coach.articles.proto.ProtoProperty;
import com.torrodex.coach.articles.proto.ProtoType;
import com.torrodex.coach.articles.proto.ProtoTypeParameter;
import com.torrodex.coach.articles.proto.ProtoValueParameter;
import com.torrodex.coach.articles.protobuf.GeneratedMessageLite;
import com.torrodex.coach.articles.protobuf.ProtoExtensionRegistry;
import com.torrodex.coach.articles.protobuf.WireFormat;

import java.util.List;

public final class ProtoExtensions {
    /**
     * Singular int32 extension number 151 on ProtoPackage, boxed as Integer, with 0 as its
     * default.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoPackage, Integer> versionExtension =
            GeneratedMessageLite.newSingularGeneratedExtension(ProtoPackage.getDefaultInstance(), 0, null, null, 151,
                    WireFormat.FieldType.INT32, Integer.class);
    /**
     * These fields have no initializers because the static block below assigns them, and Java
     * requires each of these finals to be set exactly once there.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoClass, List<ProtoAnnotation>> contractExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoConstructor, List<ProtoAnnotation>> tagExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoFunction, List<ProtoAnnotation>> identityExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>> articleExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>> articleImageExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>> articleTextExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, ProtoAnnotation.Argument.Value> articleTypeExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoEnumEntry, List<ProtoAnnotation>> bundleExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoValueParameter, List<ProtoAnnotation>> categoryExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoType, List<ProtoAnnotation>> productExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoTypeParameter, List<ProtoAnnotation>> sizeExtension;

    static {
        // These two locals feed only contractExtension; the later calls fetch the default
        // instances inline instead.
        ProtoClass classDefaultInstance = ProtoClass.getDefaultInstance();
        ProtoAnnotation defaultInstance = ProtoAnnotation.getDefaultInstance();
        // Every extension built in this block carries message-typed values, so one
        // FieldType.MESSAGE local serves them all.
        WireFormat.FieldType type = WireFormat.FieldType.MESSAGE;
        // Number 150 recurs below on ProtoConstructor, ProtoFunction, ProtoProperty,
        // ProtoEnumEntry, ProtoValueParameter, ProtoType and ProtoTypeParameter. Each use sits on
        // a different containing type, so the numbers don't clash.
        contractExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(classDefaultInstance, defaultInstance, null,
                150, type, false, ProtoAnnotation.class);
        tagExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoConstructor.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, type, false, ProtoAnnotation.class);
        identityExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoFunction.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, type, false, ProtoAnnotation.class);
        // ProtoProperty carries four extensions: 150, 152 and 153 for annotation lists and 151 for
        // the single value, so each number stays unique within that message.
        articleExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoProperty.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, type, false, ProtoAnnotation.class);
        articleImageExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoProperty.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 152, type, false, ProtoAnnotation.class);
        articleTextExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoProperty.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 153, type, false, ProtoAnnotation.class);
        // Unlike the lists, this singular extension is given a default value, the Value default
        // instance, placed before the null argument.
        articleTypeExtension = GeneratedMessageLite.newSingularGeneratedExtension(ProtoProperty.getDefaultInstance(),
                ProtoAnnotation.Argument.Value.getDefaultInstance(), ProtoAnnotation.Argument.Value.getDefaultInstance(),
                null, 151, type, ProtoAnnotation.Argument.Value.class);
        bundleExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoEnumEntry.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, type, false, ProtoAnnotation.class);
        categoryExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoValueParameter.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, type, false, ProtoAnnotation.class);
        productExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoType.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, type, false, ProtoAnnotation.class);
        sizeExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoTypeParameter.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, type, false, ProtoAnnotation.class);
    }

    /**
     * Adds all twelve descriptors declared above, one add call each. ProtoParser calls this on a
     * fresh registry just before ProtoPackageFragment.parseFrom, so a newly declared extension
     * must also be added here to be handed to that parse.
     */
    public static void registerAllExtensions(ProtoExtensionRegistry registry) {
        registry.add(versionExtension);
        registry.add(contractExtension);
        registry.add(tagExtension);
        registry.add(identityExtension);
        registry.add(articleExtension);
        registry.add(articleImageExtension);
        registry.add(articleTextExtension);
        registry.add(articleTypeExtension);
        registry.add(bundleExtension);
        registry.add(categoryExtension);
        registry.add(productExtension);
        registry.add(sizeExtension);
    }
}
