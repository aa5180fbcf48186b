/*
 * Emits a row of five toolbar buttons (checklist, camera, add image, hyperlink and scan) from the
 * three-argument b call this class implements for va.f_2. The constructor captures every click
 * handler and dependency, and on each call the change bits together with composer.y() decide
 * whether the whole body is skipped. For each button the code gets an icon, looks up a label by
 * resource id, reuses or rebuilds a click object held by the composer, then hands all three to
 * ToolbarIconHolder. All icons except the checklist one are built the first time they are needed
 * and then stored in shared static fields, so later calls only read them.
 */
package app.notes.ui2

import android.content.Context
import analytics.Analytics
import app.common.AppHelpers2
import app.functions.MultiActionLambda
import app.model.NoteType
import app.notes.util.ComposableIcons
import app.notes.util.NoteUtils
import app.notes.util.StatementUtil
import app.theme.ConfettiButtonKt
import app.theme.Tint
import app.ui.util.ToolbarIconHolder
import java.util.ArrayList

/**
 * The constructor values are never reassigned. They feed both the checks that decide when a click
 * object is rebuilt and the click objects themselves. Only mode affects drawing directly, by
 * choosing whether the checklist button is tinted.
 */
public class ActionButtons(
    private val onCameraClick: va.a_2,
    private val onAddImageClick: va.a_2,
    private val navigator: Analytics,
    private val context: Context,
    private val launcher: f.g_2,
    private val onSaveClick: f.g_2,
    private val onHyperLinkClick: va.a_2,
    private val viewModel: e7.b_2,
    private val dispatcher: f.g_2,
    private val mode: NoteType,
    private val state: g0.X_2,
) : va.f_2 {
    /**
     * p0 is cast to I.U_2 and used as the scope, p1 to the composer and p2 to an integer of change
     * bits. None of the casts is checked, so an argument of any other type throws
     * ClassCastException.
     */
    override fun b(p0: Any?, p1: Any?, p2: Any?): Any? {
        val scope = p0 as I.U_2
        val composer = p1 as g0.o_2
        var changed = (p2 as Number).toInt()
        // Records whether the FlowRow scope changed since the last composition
        if ((changed and 6) == 0) {
            // Worked example: p2 = 0 gives (changed and 6) = 0, so changed becomes 4 when
            // composer.g(scope) is true and 2 otherwise. If p2 already has the value 2 or 4 set,
            // it is kept as passed.
            changed = changed or (if (composer.g(scope)) 4 else 2)
        }
        // 0x13 masks the values 1, 2 and 16, so the test holds only when 2 and 16 are set and 1 is
        // clear. For example, changed = 18 gives (18 and 0x13) = 18, while changed = 4 from the
        // step above gives 0 and never skips. Even then the skip path is taken only if
        // composer.y() also returns true.
        if ((changed and 0x13) == 18 && composer.y()) {
            composer.O()
        } else {
            // The checklist icon comes from NoteUtils.addChecklistIcon() on every call, unlike the
            // other four icons, which are read from static fields below.
            val checklistIcon = NoteUtils.addChecklistIcon()
            val checklistLabel = AppHelpers2.getStringResource(2131820669, composer)
            // Each V call in this body takes a different integer key and is closed by p(false)
            // before the next button is emitted; a new button would follow the same bracketing.
            composer.V(-1445613322)
            val checklistChanged = composer.g(onCameraClick) or composer.g(onAddImageClick) or composer.i(navigator)
            var checklistAction = composer.I()
            val empty = g0.k_2.a
            // The stored click object is replaced when any of the checks returns true or when the
            // value read back equals g0.k_2.a, which is kept in empty and used for all five
            // buttons. Otherwise the earlier object is reused as it is.
            if (checklistChanged || checklistAction == empty) {
                // ActionButtonsCallbackFactory serves both this button and the hyperlink one, and
                // the two are told apart only by the final argument: 0 here and 1 there.
                checklistAction = ActionButtonsCallbackFactory(onCameraClick, onAddImageClick, navigator, 0)
                composer.g0(checklistAction)
            }
            val onChecklistClick = checklistAction as va.a_2
            composer.p(false)
            composer.V(80669495)
            // The tint lookup gets its own V/p(false) bracket, separate from the click-object
            // bracket just closed.
            val tint = composer.k(ConfettiButtonKt.localTint) as Tint
            composer.p(false)
            val tintColor = z0.q_2(tint.color)
            // tintColor is computed on every call but passed only in TASK mode; in any other mode
            // ToolbarIconHolder gets null for that argument.
            ToolbarIconHolder(checklistIcon, checklistLabel, onChecklistClick, null, if (mode != NoteType.TASK) null else tintColor, composer, 0, 8)
            // Each icon is built once and cached in a static field
            var cameraIcon = NoteUtils.cameraIcon
            if (cameraIcon == null) {
                // Every icon builder here gets the same numeric arguments, and all path
                // coordinates that follow lie between 0 and 32, matching the four 32f values.
                val builder = F0.e_2("Camera", 32f, 32f, 32f, 32f, 0L, 0, false, 224)
                val bodyFill = z0.O_2(z0.H_2.c(0))
                val bodyStroke = z0.O_2(z0.H_2.e(4281545523L))
                val body = v3.f_2(0.toByte(), 2)
                // The camera body outline begins at (17.0712, 5), and its last segment returns to
                // that point before g() is called.
                body.w(17.0712f, 5f)
                body.q(14.9313f)
                body.o(14.0811f, 5f, 13.6554f, 5f, 13.2696f, 5.1174f)
                body.o(12.9276f, 5.221f, 12.6092f, 5.392f, 12.3333f, 5.618f)
                body.o(12.0212f, 5.8739f, 11.7865f, 6.2285f, 11.3146f, 6.9363f)
                body.u(9.8876f, 9.0762f)
                body.o(7.985f, 9.0762f, 7.0337f, 9.0762f, 6.3071f, 9.4457f)
                body.o(5.6682f, 9.7718f, 5.149f, 10.2919f, 4.8239f, 10.9314f)
                body.o(4.4531f, 11.6567f, 4.4531f, 12.608f, 4.4531f, 14.5107f)
                body.A(21.5656f)
                body.o(4.4531f, 23.4683f, 4.4531f, 24.4196f, 4.8239f, 25.1462f)
                body.o(5.1485f, 25.7854f, 5.6691f, 26.3047f, 6.3071f, 26.6306f)
                body.o(7.0337f, 27.0001f, 7.985f, 27.0001f, 9.8876f, 27.0001f)
                body.q(22.1149f)
                body.o(24.0175f, 27.0001f, 24.9688f, 27.0001f, 25.6954f, 26.6306f)
                body.o(26.3343f, 26.3044f, 26.8535f, 25.7844f, 27.1786f, 25.1449f)
                body.o(27.5494f, 24.4196f, 27.5494f, 23.4683f, 27.5494f, 21.5656f)
                body.A(14.5107f)
                body.o(27.5494f, 12.608f, 27.5494f, 11.6567f, 27.1786f, 10.9301f)
                body.o(26.8533f, 10.2911f, 26.3341f, 9.7715f, 25.6954f, 9.4457f)
                body.o(24.9688f, 9.0762f, 24.0175f, 9.0762f, 22.1149f, 9.0762f)
                body.u(20.6879f, 6.9363f)
                body.o(20.216f, 6.2285f, 19.98f, 5.8752f, 19.6692f, 5.618f)
                body.o(19.3926f, 5.3918f, 19.0745f, 5.2217f, 18.7328f, 5.1174f)
                body.o(18.3471f, 5f, 17.9214f, 5f, 17.0712f, 5f)
                body.g()
                F0.e_2.b(builder, body.b as ArrayList<*>, 0, bodyFill, bodyStroke, 2f, 1, 1, 4f)
                val lensFill = z0.O_2(z0.H_2.c(0))
                val lensStroke = z0.O_2(z0.H_2.e(4281545523L))
                // The lens points trace a circle around (16.0019, 17.5129). For instance, 20.7148
                // − 16.0019 and 17.5129 − 12.8 both give a radius of 4.7129.
                val lens = M2.a_2.k(20.7148f, 17.5129f)
                lens.o(20.7148f, 18.1318f, 20.5929f, 18.7447f, 20.3561f, 19.3165f)
                lens.o(20.1192f, 19.8883f, 19.7721f, 20.4078f, 19.3345f, 20.8454f)
                lens.o(18.8968f, 21.2831f, 18.3773f, 21.6302f, 17.8055f, 21.8671f)
                lens.o(17.2337f, 22.1039f, 16.6208f, 22.2258f, 16.0019f, 22.2258f)
                lens.o(15.383f, 22.2258f, 14.7702f, 22.1039f, 14.1984f, 21.8671f)
                lens.o(13.6266f, 21.6302f, 13.1071f, 21.2831f, 12.6694f, 20.8454f)
                lens.o(12.2318f, 20.4078f, 11.8847f, 19.8883f, 11.6478f, 19.3165f)
                lens.o(11.411f, 18.7447f, 11.2891f, 18.1318f, 11.2891f, 17.5129f)
                lens.o(11.2891f, 16.263f, 11.7856f, 15.0643f, 12.6694f, 14.1804f)
                lens.o(13.5533f, 13.2966f, 14.752f, 12.8f, 16.0019f, 12.8f)
                lens.o(17.2519f, 12.8f, 18.4506f, 13.2966f, 19.3345f, 14.1804f)
                lens.o(20.2183f, 15.0643f, 20.7148f, 16.263f, 20.7148f, 17.5129f)
                lens.g()
                F0.e_2.b(builder, lens.b as ArrayList<*>, 0, lensFill, lensStroke, 2f, 1, 1, 4f)
                cameraIcon = builder.c()
                // Writing the finished icon back means the branch above runs only while
                // NoteUtils.cameraIcon is still null.
                NoteUtils.cameraIcon = cameraIcon
            }
            val cameraLabel = AppHelpers2.getStringResource(2131820660, composer)
            composer.V(-1445601861)
            // The camera object is checked against onCameraClick, context, launcher and navigator.
            // state is also passed into the object but is not compared.
            val cameraChanged = composer.g(onCameraClick) or composer.i(context) or composer.i(launcher) or composer.i(navigator)
            var cameraAction = composer.I()
            if (cameraChanged || cameraAction == empty) {
                // MultiActionLambda is shared with the scan button, with selector 6 here and 7
                // there and different captured values.
                cameraAction = MultiActionLambda(onCameraClick, context, launcher, navigator, state, 6)
                composer.g0(cameraAction)
            }
            val onCameraAction = cameraAction as va.a_2
            composer.p(false)
            ToolbarIconHolder(cameraIcon, cameraLabel, onCameraAction, null, null, composer, 0, 24)
            var addImageIcon = ComposableIcons.addImageIcon
            if (addImageIcon == null) {
                val builder = F0.e_2("AddImage", 32f, 32f, 32f, 32f, 0L, 0, false, 224)
                val frameFill = z0.O_2(z0.H_2.c(0))
                // This stroke constant differs from the one used by the camera, hyperlink and scan
                // icons.
                val frameStroke = z0.O_2(z0.H_2.e(4278190080L))
                val frame = v3.f_2(0.toByte(), 2)
                // The frame outline starts at (28.3334, 17.3334) and stops at (18.6801, 27.3334)
                // without returning to its start, leaving the lower-right corner open. The plus
                // strokes built below fall inside that region, between x 22 and 28.6667.
                frame.w(28.3334f, 17.3334f)
                frame.A(11.3334f)
                frame.o(28.3334f, 9.5653f, 27.631f, 7.8696f, 26.3808f, 6.6194f)
                frame.o(25.1305f, 5.3691f, 23.4349f, 4.6667f, 21.6667f, 4.6667f)
                frame.q(10.3334f)
                frame.o(8.5653f, 4.6667f, 6.8696f, 5.3691f, 5.6194f, 6.6194f)
                frame.o(4.3691f, 7.8696f, 3.6667f, 9.5653f, 3.6667f, 11.3334f)
                frame.A(20.6667f)
                frame.o(3.6667f, 21.5422f, 3.8392f, 22.4091f, 4.1742f, 23.218f)
                frame.o(4.5093f, 24.0268f, 5.0003f, 24.7617f, 5.6194f, 25.3808f)
                frame.o(6.8696f, 26.631f, 8.5653f, 27.3334f, 10.3334f, 27.3334f)
                frame.q(18.6801f)
                F0.e_2.b(builder, frame.b as ArrayList<*>, 0, frameFill, frameStroke, 2f, 1, 1, 4f)
                val pictureFill = z0.O_2(z0.H_2.c(0))
                val pictureStroke = z0.O_2(z0.H_2.e(4278190080L))
                // The picture list holds two pieces. The first is a line from (4.0134, 22.6667) to
                // (28.3334, 16.5467). The second is a closed loop whose points stay within about
                // 2.22 of (10.67, 11.35).
                val picture = d0.j3_2.d(4.0134f, 22.6667f, 7.6668f, 18.4f)
                picture.o(8.1466f, 17.9235f, 8.7762f, 17.6274f, 9.4493f, 17.5618f)
                picture.o(10.1223f, 17.4962f, 10.7973f, 17.6651f, 11.3601f, 18.04f)
                picture.o(11.9229f, 18.4149f, 12.5979f, 18.5838f, 13.2709f, 18.5182f)
                picture.o(13.9439f, 18.4526f, 14.5736f, 18.1565f, 15.0534f, 17.68f)
                picture.u(18.1601f, 14.5733f)
                picture.o(19.0528f, 13.6777f, 20.2346f, 13.1283f, 21.4948f, 13.0233f)
                picture.o(22.755f, 12.9183f, 24.0115f, 13.2644f, 25.0401f, 14f)
                picture.u(28.3334f, 16.5467f)
                picture.w(10.6801f, 13.56f)
                picture.o(10.9708f, 13.5583f, 11.2582f, 13.4993f, 11.5261f, 13.3864f)
                picture.o(11.7939f, 13.2736f, 12.037f, 13.1091f, 12.2413f, 12.9023f)
                picture.o(12.4455f, 12.6955f, 12.6071f, 12.4506f, 12.7167f, 12.1814f)
                picture.o(12.8263f, 11.9122f, 12.8818f, 11.624f, 12.8801f, 11.3333f)
                picture.o(12.8783f, 11.0427f, 12.8194f, 10.7552f, 12.7065f, 10.4874f)
                picture.o(12.5937f, 10.2195f, 12.4292f, 9.9765f, 12.2224f, 9.7722f)
                picture.o(12.0156f, 9.5679f, 11.7707f, 9.4063f, 11.5014f, 9.2967f)
                picture.o(11.2322f, 9.1871f, 10.9441f, 9.1316f, 10.6534f, 9.1333f)
                picture.o(10.0664f, 9.1369f, 9.5049f, 9.3735f, 9.0923f, 9.791f)
                picture.o(8.6797f, 10.2086f, 8.4499f, 10.773f, 8.4534f, 11.36f)
                picture.o(8.457f, 11.947f, 8.6936f, 12.5086f, 9.1111f, 12.9212f)
                picture.o(9.5287f, 13.3337f, 10.0931f, 13.5635f, 10.6801f, 13.56f)
                picture.g()
                F0.e_2.b(builder, picture.b as ArrayList<*>, 0, pictureFill, pictureStroke, 2f, 1, 1, 4f)
                val plusFill = z0.O_2(z0.H_2.c(0))
                val plusStroke = z0.O_2(z0.H_2.e(4278190080L))
                // The plus, like the scan icon's strokes, is assembled as a plain list of path
                // nodes and is added with 0 rather than 1 as the eighth argument of F0.e_2.b.
                val plus = ArrayList<Any>(32)
                plus.add(F0.n_2(25.3253f, 20.6667f))
                plus.add(F0.A_2(27.3334f))
                plus.add(F0.n_2(22f, 24.0067f))
                plus.add(F0.l(28.6667f))
                F0.e_2.b(builder, plus, 0, plusFill, plusStroke, 2f, 1, 0, 4f)
                addImageIcon = builder.c()
                ComposableIcons.addImageIcon = addImageIcon
            }
            val addImageLabel = AppHelpers2.getStringResource(2131820607, composer)
            composer.V(-1445590088)
            // The first term reads the scope bit recorded above. changed = 4 gives (4 and 0xe) =
            // 4, so the object is rebuilt; changed = 2 gives 2 and leaves the decision to the
            // other checks.
            val addImageChanged = ((changed and 0xe) == 4) or composer.g(onCameraClick) or composer.i(onSaveClick) or composer.i(context) or composer.i(navigator)
            var addImageAction = composer.I()
            if (addImageChanged || addImageAction == empty) {
                // This is the only click object that captures the scope, which is why the scope
                // bit takes part in the check above.
                addImageAction = AddImageAction(onCameraClick, scope, navigator, onSaveClick, context)
                composer.g0(addImageAction)
            }
            val onAddImageAction = addImageAction as va.a_2
            composer.p(false)
            ToolbarIconHolder(addImageIcon, addImageLabel, onAddImageAction, null, null, composer, 0, 24)
            var hyperLinkIcon = StatementUtil.hyperLinkIcon
            if (hyperLinkIcon == null) {
                // The link glyph is one path list: it starts with d0.j3_2.d and calls w at two
                // later points, and the whole list is added to the builder in one call.
                val builder = F0.e_2("HyperLink", 32f, 32f, 32f, 32f, 0L, 0, false, 224)
                val linkFill = z0.O_2(z0.H_2.c(0))
                val linkStroke = z0.O_2(z0.H_2.e(4281545523L))
                val link = d0.j3_2.d(15.0561f, 9.3887f, 16.945f, 7.4998f)
                link.o(18.2039f, 6.2409f, 21.4784f, 4.4776f, 24.5006f, 7.4998f)
                link.o(27.5229f, 10.5221f, 25.7596f, 13.7965f, 24.5006f, 15.0555f)
                link.u(22.6117f, 16.9444f)
                link.w(9.3894f, 15.0555f)
                link.u(7.5005f, 16.9444f)
                link.o(6.2415f, 18.2033f, 4.4782f, 21.4777f, 7.5005f, 24.5f)
                link.o(10.5227f, 27.5222f, 13.7971f, 25.7589f, 15.0561f, 24.5f)
                link.u(16.945f, 22.6111f)
                link.w(12.2227f, 19.7777f)
                link.u(19.7783f, 12.2221f)
                F0.e_2.b(builder, link.b as ArrayList<*>, 0, linkFill, linkStroke, 2f, 1, 1, 4f)
                hyperLinkIcon = builder.c()
                StatementUtil.hyperLinkIcon = hyperLinkIcon
            }
            val hyperLinkLabel = AppHelpers2.getStringResource(2131820781, composer)
            composer.V(-1445573644)
            // Like the checklist button, this one compares onCameraClick and navigator, with
            // onHyperLinkClick in place of onAddImageClick.
            val hyperLinkChanged = composer.g(onCameraClick) or composer.g(onHyperLinkClick) or composer.i(navigator)
            var hyperLinkAction = composer.I()
            if (hyperLinkChanged || hyperLinkAction == empty) {
                hyperLinkAction = ActionButtonsCallbackFactory(onCameraClick, onHyperLinkClick, navigator, 1)
                composer.g0(hyperLinkAction)
            }
            val onHyperLinkAction = hyperLinkAction as va.a_2
            composer.p(false)
            ToolbarIconHolder(hyperLinkIcon, hyperLinkLabel, onHyperLinkAction, null, null, composer, 0, 24)
            var scanIcon = AppHelpers2.scanIcon
            if (scanIcon == null) {
                // The scan icon is five open stroke lists. There are four corner pieces, whose
                // points reach out to 5 and about 27 on each axis and each of which holds one
                // six-number curve, and a last stroke starting at (9, 16).
                val builder = F0.e_2("Scan", 32f, 32f, 32f, 32f, 0L, 0, false, 224)
                val topLeftFill = z0.O_2(z0.H_2.c(0))
                val topLeftStroke = z0.O_2(z0.H_2.e(4281545523L))
                val topLeft = ArrayList<Any>(32)
                topLeft.add(F0.n_2(5f, 12.3986f))
                topLeft.add(F0.A_2(8.4951f))
                topLeft.add(F0.k_2(5f, 6.5652f, 6.5641f, 5f, 8.4939f, 5f))
                topLeft.add(F0.l(12.3975f))
                F0.e_2.b(builder, topLeft, 0, topLeftFill, topLeftStroke, 2f, 1, 0, 4f)
                val bottomLeftFill = z0.O_2(z0.H_2.c(0))
                val bottomLeftStroke = z0.O_2(z0.H_2.e(4281545523L))
                val bottomLeft = ArrayList<Any>(32)
                bottomLeft.add(F0.n_2(12.3975f, 27.0009f))
                bottomLeft.add(F0.l(8.4939f))
                bottomLeft.add(F0.k_2(6.5641f, 27.0009f, 5f, 25.4368f, 5f, 23.5058f))
                bottomLeft.add(F0.A_2(19.6023f))
                F0.e_2.b(builder, bottomLeft, 0, bottomLeftFill, bottomLeftStroke, 2f, 1, 0, 4f)
                val topRightFill = z0.O_2(z0.H_2.c(0))
                val topRightStroke = z0.O_2(z0.H_2.e(4281545523L))
                val topRight = ArrayList<Any>(32)
                topRight.add(F0.n_2(19.6016f, 5f))
                topRight.add(F0.l(23.5051f))
                topRight.add(F0.k_2(25.4349f, 5f, 26.999f, 6.5652f, 26.999f, 8.4951f))
                topRight.add(F0.A_2(12.3986f))
                F0.e_2.b(builder, topRight, 0, topRightFill, topRightStroke, 2f, 1, 0, 4f)
                val bottomRightFill = z0.O_2(z0.H_2.c(0))
                val bottomRightStroke = z0.O_2(z0.H_2.e(4281545523L))
                val bottomRight = ArrayList<Any>(32)
                bottomRight.add(F0.n_2(26.999f, 19.6023f))
                bottomRight.add(F0.A_2(23.5058f))
                bottomRight.add(F0.k_2(26.999f, 25.4368f, 25.4349f, 27.0009f, 23.5051f, 27.0009f))
                bottomRight.add(F0.l(19.6016f))
                F0.e_2.b(builder, bottomRight, 0, bottomRightFill, bottomRightStroke, 2f, 1, 0, 4f)
                val lineFill = z0.O_2(z0.H_2.c(0))
                val lineStroke = z0.O_2(z0.H_2.e(4281545523L))
                val line = ArrayList<Any>(32)
                line.add(F0.n_2(9f, 16f))
                line.add(F0.l(23f))
                F0.e_2.b(builder, line, 0, lineFill, lineStroke, 2f, 1, 0, 4f)
                scanIcon = builder.c()
                AppHelpers2.scanIcon = scanIcon
            }
            val scanLabel = AppHelpers2.getStringResource(2131821092, composer)
            composer.V(-1445564166)
            // The scan object is checked against viewModel and dispatcher where the camera object
            // uses launcher; onCameraClick, context and navigator are compared for both.
            val scanChanged = composer.g(onCameraClick) or composer.i(context) or composer.i(viewModel) or composer.i(dispatcher) or composer.i(navigator)
            var scanAction = composer.I()
            if (scanChanged || scanAction == empty) {
                scanAction = MultiActionLambda(onCameraClick, context, viewModel, dispatcher, navigator, 7)
                composer.g0(scanAction)
            }
            val onScanAction = scanAction as va.a_2
            composer.p(false)
            ToolbarIconHolder(scanIcon, scanLabel, onScanAction, null, null, composer, 0, 24)
        }
        // This value is returned on both paths, so the caller gets the same result whether the
        // buttons were emitted or skipped.
        return app.util.C_2.a
    }

}
