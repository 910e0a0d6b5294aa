/*
 * Turns a tap at a character offset of the agreement text into a link callback. It looks up the
 * "terms" and "privacy" string annotations that cover that offset, and for each hit it notifies
 * the AuthViewModel and then passes a title and the annotation's item to onLinkClick.
 */
package com.solnoza.app.feature.auth;

import com.solnoza.fhxsjsb.feature.auth.AuthViewModel;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AgreementLinkClickHandler implements Function1 {
    public final int variant;
    public final AnnotatedString text;
    public final AuthViewModel novelSection;
    public final Function2 onLinkClick;

    public AgreementLinkClickHandler(AnnotatedString annotatedString, AuthViewModel novelSection, Function2 function2, int i) {
        this.variant = i;
        this.text = annotatedString;
        this.novelSection = novelSection;
        this.onLinkClick = function2;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.variant;
        // p0 is the tapped offset; querying from that offset to itself matches only annotations
        // covering it, e.g. offset 12 matches a privacy range spanning 10 to 16.
        int iIntValue = (Integer) p0;
        switch (i) {
            case 0:
                AnnotatedString annotatedString = this.text;
                AnnotatedString.Range range = (AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("terms", iIntValue, iIntValue));
                AuthViewModel novelSection = this.novelSection;
                Function2 function2 = this.onLinkClick;
                // A null result reports nothing, and the privacy check below still runs, so if
                // both annotations cover the offset, both callbacks fire with terms first.
                if (range != null) {
                    novelSection.onAgreementLinkClick();
                    function2.invoke("用户协议", range.getItem());
                }
                AnnotatedString.Range range2 = (AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(annotatedString.getStringAnnotations("privacy", iIntValue, iIntValue));
                if (range2 != null) {
                    novelSection.onAgreementLinkClick();
                    function2.invoke("隐私政策", range2.getItem());
                }
                return kotlin.Unit.INSTANCE;
            // Any variant other than 0 titles the terms link as the terms of service rather than
            // the user agreement.
            default:
                AnnotatedString annotatedString2 = this.text;
                AnnotatedString.Range range3 = (AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(annotatedString2.getStringAnnotations("terms", iIntValue, iIntValue));
                AuthViewModel novelSection2 = this.novelSection;
                Function2 function22 = this.onLinkClick;
                if (range3 != null) {
                    novelSection2.onAgreementLinkClick();
                    function22.invoke("使用服务条款", range3.getItem());
                }
                AnnotatedString.Range range4 = (AnnotatedString.Range) kotlin.collections.CollectionsKt.firstOrNull(annotatedString2.getStringAnnotations("privacy", iIntValue, iIntValue));
                if (range4 != null) {
                    novelSection2.onAgreementLinkClick();
                    function22.invoke("隐私政策", range4.getItem());
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
