/*
 * Renders one of four slot bodies from a single class, chosen by kind: kind 0 a checkbox row, kind
 * 1 a text action, kind 2 a pair of image buttons, and any other kind the note text. The untyped
 * payload and extra fields are cast inside each branch, so whoever creates an instance must pair
 * kind with matching argument types. Kinds 0 to 2 first run the same changed-flags skip test.
 * Kinds 0 and 1 keep their vector icon in a static field, build it once when that field is null,
 * and reuse or rebuild a callback stored through the composer.
 */
package app.ui.settings

import analytics.Analytics
import android.content.Context
import androidx.glance.action.Action
import app.common.AppHelpers2
import app.common.AppOpenFlags
import app.ui4.CommonUtils
import app.ui4.NoteTextContent
import app.ui4.WidgetUiUtils
import app.compose.ComposeUtils
import app.compose.util.UiHelpers
import app.drawing.TaskDispatcher
import app.ui.compose2.ComposeHelpers
import app.signin.ActionLambda
import state.SettingsState
import app.notes.util.AppHelpers
import app.notes.util.TableInfoReader
import app.ui.widget.LocalWidgetColors
import app.ui.widget.WidgetColors

/**
 * b reads these four values according to kind. A mismatch between kind and the runtime types of
 * payload or extra only shows up as a ClassCastException when b runs.
 */
class SettingsCardLambda(
    @JvmField val payload: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : va.f_2 {

    /**
     * Takes enabled first and payload second and forwards them to the primary constructor in its
     * order. The two overloads differ only in where the Boolean sits, which keeps their JVM
     * signatures distinct.
     */
    constructor(enabled: Boolean, payload: Any?, extra: Any?, kind: Int) : this(payload, enabled, extra, kind)

    // kind selects which composable slot body is rendered
    override fun b(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        // 0, 1 and 2 each pick their own branch. Every other Int, negative values included, falls
        // to else.
        when (kind) {
            0 -> {
                val scope = scopeArg as I.z_2
                val composer = composerArg as g0.o_2
                // changedArg must be a Number. It is narrowed to Int before the bit test.
                val flags = (changedArg as Number).toInt()
                // Example: changedArg 16 masks to 16 and 17 masks to 17, while 18 masks to 16
                // because 18 is 10010 in binary. So 16 and 18 may skip when composer.y() also
                // returns true, and 17 always renders.
                if ((flags and 17) == 16 && composer.y()) {
                    // When the skip test holds, only composer.O() runs, so this pass builds no
                    // icon, reads no state and creates no callback.
                    composer.O()
                } else {
                    // The icon lives in a static field on AppHelpers2, so every kind 0 instance
                    // shares it. The builder block runs only on a pass that finds the field null.
                    var icon = AppHelpers2.cachedIconE
                    if (icon == null) {
                        val builder = F0.e_2("Fingerprint", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                        val brush = z0.O_2(z0.H_2.e(4282269246))
                        // All coordinates in this path lie between 2.1997 and 23.2384, inside the
                        // 24.0f by 24.0f size given to the builder.
                        val path = M2.a_2.k(12.0f, 4.5002f)
                        path.o(10.518f, 4.5002f, 9.138f, 4.9292f, 7.977f, 5.6702f)
                        path.o(7.8523f, 5.7496f, 7.7132f, 5.8036f, 7.5676f, 5.8293f)
                        path.o(7.4221f, 5.8549f, 7.2729f, 5.8516f, 7.1286f, 5.8196f)
                        path.o(6.9843f, 5.7875f, 6.8477f, 5.7274f, 6.7266f, 5.6426f)
                        path.o(6.6056f, 5.5578f, 6.5024f, 5.4499f, 6.423f, 5.3252f)
                        path.o(6.3436f, 5.2005f, 6.2896f, 5.0614f, 6.264f, 4.9159f)
                        path.o(6.2383f, 4.7703f, 6.2416f, 4.6211f, 6.2737f, 4.4768f)
                        path.o(6.3384f, 4.1853f, 6.5162f, 3.9316f, 6.768f, 3.7712f)
                        path.o(8.2422f, 2.8337f, 9.9412f, 2.3096f, 11.6874f, 2.2536f)
                        path.o(13.4335f, 2.1975f, 15.1626f, 2.6117f, 16.6939f, 3.4528f)
                        path.o(18.2251f, 4.2938f, 19.5023f, 5.5309f, 20.3917f, 7.0345f)
                        path.o(21.2812f, 8.5382f, 21.7503f, 10.2532f, 21.75f, 12.0002f)
                        path.o(21.75f, 14.4977f, 21.2505f, 16.8812f, 20.346f, 19.0562f)
                        path.o(20.2312f, 19.3317f, 20.0117f, 19.5503f, 19.7358f, 19.664f)
                        path.o(19.4598f, 19.7776f, 19.15f, 19.777f, 18.8745f, 19.6622f)
                        path.o(18.599f, 19.5475f, 18.3804f, 19.3279f, 18.2668f, 19.052f)
                        path.o(18.1531f, 18.776f, 18.1537f, 18.4662f, 18.2685f, 18.1907f)
                        path.o(19.062f, 16.2857f, 19.5f, 14.1962f, 19.5f, 12.0002f)
                        path.o(19.5f, 10.0111f, 18.7098f, 8.1034f, 17.3033f, 6.6969f)
                        path.o(15.8968f, 5.2904f, 13.9891f, 4.5002f, 12.0f, 4.5002f)
                        path.g()
                        path.w(5.325f, 6.4232f)
                        path.o(5.4498f, 6.5026f, 5.5577f, 6.6057f, 5.6425f, 6.7267f)
                        path.o(5.7274f, 6.8478f, 5.7876f, 6.9844f, 5.8196f, 7.1287f)
                        path.o(5.8516f, 7.273f, 5.8549f, 7.4223f, 5.8293f, 7.5679f)
                        path.o(5.8036f, 7.7134f, 5.7495f, 7.8526f, 5.67f, 7.9772f)
                        path.o(4.9035f, 9.1788f, 4.4974f, 10.575f, 4.5f, 12.0002f)
                        path.o(4.5f, 12.2986f, 4.3815f, 12.5847f, 4.1705f, 12.7957f)
                        path.o(3.9595f, 13.0067f, 3.6734f, 13.1252f, 3.375f, 13.1252f)
                        path.o(3.0766f, 13.1252f, 2.7905f, 13.0067f, 2.5795f, 12.7957f)
                        path.o(2.3685f, 12.5847f, 2.25f, 12.2986f, 2.25f, 12.0002f)
                        path.o(2.25f, 10.0772f, 2.808f, 8.2802f, 3.771f, 6.7682f)
                        path.o(3.8503f, 6.6435f, 3.9535f, 6.5356f, 4.0745f, 6.4507f)
                        path.o(4.1956f, 6.3658f, 4.3322f, 6.3057f, 4.4765f, 6.2736f)
                        path.o(4.6208f, 6.2416f, 4.7701f, 6.2383f, 4.9156f, 6.264f)
                        path.o(5.0612f, 6.2896f, 5.2003f, 6.3438f, 5.325f, 6.4232f)
                        path.g()
                        path.w(12.0f, 8.8127f)
                        path.o(11.1546f, 8.8127f, 10.3439f, 9.1486f, 9.7461f, 9.7463f)
                        path.o(9.1483f, 10.3441f, 8.8125f, 11.1548f, 8.8125f, 12.0002f)
                        path.o(8.8125f, 13.4423f, 8.2396f, 14.8254f, 7.2199f, 15.8451f)
                        path.o(6.2002f, 16.8648f, 4.8171f, 17.4377f, 3.375f, 17.4377f)
                        path.q(3.3195f)
                        path.o(3.1718f, 17.4369f, 3.0256f, 17.4071f, 2.8895f, 17.3498f)
                        path.o(2.7533f, 17.2925f, 2.6297f, 17.209f, 2.5258f, 17.104f)
                        path.o(2.4219f, 16.999f, 2.3397f, 16.8745f, 2.2839f, 16.7377f)
                        path.o(2.228f, 16.6009f, 2.1997f, 16.4545f, 2.2005f, 16.3067f)
                        path.o(2.2013f, 16.159f, 2.2312f, 16.0128f, 2.2885f, 15.8767f)
                        path.o(2.3457f, 15.7405f, 2.4292f, 15.6169f, 2.5343f, 15.513f)
                        path.o(2.6393f, 15.4091f, 2.7638f, 15.3269f, 2.9005f, 15.2711f)
                        path.o(3.0373f, 15.2153f, 3.1838f, 15.1869f, 3.3315f, 15.1877f)
                        path.q(3.3765f)
                        path.o(3.7951f, 15.1877f, 4.2096f, 15.1053f, 4.5963f, 14.9451f)
                        path.o(4.983f, 14.7849f, 5.3344f, 14.5501f, 5.6304f, 14.2541f)
                        path.o(5.9264f, 13.9581f, 6.1612f, 13.6068f, 6.3214f, 13.22f)
                        path.o(6.4816f, 12.8333f, 6.564f, 12.4188f, 6.564f, 12.0002f)
                        path.o(6.564f, 10.5581f, 7.1369f, 9.1751f, 8.1566f, 8.1553f)
                        path.o(9.1763f, 7.1356f, 10.5594f, 6.5627f, 12.0015f, 6.5627f)
                        path.o(13.4436f, 6.5627f, 14.8267f, 7.1356f, 15.8464f, 8.1553f)
                        path.o(16.8661f, 9.1751f, 17.439f, 10.5581f, 17.439f, 12.0002f)
                        path.o(17.439f, 12.1172f, 17.4375f, 12.2337f, 17.4345f, 12.3497f)
                        path.o(17.431f, 12.4975f, 17.3984f, 12.6431f, 17.3385f, 12.7782f)
                        path.o(17.2787f, 12.9133f, 17.1929f, 13.0354f, 17.0859f, 13.1373f)
                        path.o(16.9789f, 13.2393f, 16.8529f, 13.3192f, 16.7151f, 13.3724f)
                        path.o(16.5772f, 13.4257f, 16.4303f, 13.4513f, 16.2825f, 13.4477f)
                        path.o(16.1348f, 13.4442f, 15.9892f, 13.4116f, 15.8541f, 13.3518f)
                        path.o(15.7189f, 13.2919f, 15.5969f, 13.2061f, 15.4949f, 13.0991f)
                        path.o(15.393f, 12.9922f, 15.3131f, 12.8661f, 15.2598f, 12.7283f)
                        path.o(15.2066f, 12.5905f, 15.181f, 12.4435f, 15.1845f, 12.2957f)
                        path.o(15.1875f, 12.1977f, 15.189f, 12.0992f, 15.189f, 12.0002f)
                        path.o(15.189f, 11.5815f, 15.1065f, 11.1669f, 14.9462f, 10.7801f)
                        path.o(14.786f, 10.3933f, 14.551f, 10.0418f, 14.2549f, 9.7458f)
                        path.o(13.9587f, 9.4498f, 13.6072f, 9.215f, 13.2203f, 9.0549f)
                        path.o(12.8334f, 8.8948f, 12.4187f, 8.8125f, 12.0f, 8.8127f)
                        path.g()
                        path.w(11.9925f, 10.8752f)
                        path.o(12.2909f, 10.8752f, 12.577f, 10.9938f, 12.788f, 11.2047f)
                        path.o(12.999f, 11.4157f, 13.1175f, 11.7019f, 13.1175f, 12.0002f)
                        path.o(13.1182f, 14.0197f, 12.4919f, 15.9896f, 11.3249f, 17.6377f)
                        path.o(10.158f, 19.2859f, 8.508f, 20.5311f, 6.603f, 21.2012f)
                        path.o(6.4636f, 21.2503f, 6.3158f, 21.2714f, 6.1682f, 21.2633f)
                        path.o(6.0206f, 21.2553f, 5.876f, 21.2182f, 5.7427f, 21.1543f)
                        path.o(5.6094f, 21.0903f, 5.49f, 21.0008f, 5.3913f, 20.8907f)
                        path.o(5.2926f, 20.7806f, 5.2166f, 20.6522f, 5.1675f, 20.5127f)
                        path.o(5.1185f, 20.3733f, 5.0974f, 20.2255f, 5.1054f, 20.0779f)
                        path.o(5.1135f, 19.9303f, 5.1505f, 19.7857f, 5.2145f, 19.6524f)
                        path.o(5.2784f, 19.5191f, 5.368f, 19.3997f, 5.478f, 19.301f)
                        path.o(5.5881f, 19.2023f, 5.7165f, 19.1263f, 5.856f, 19.0772f)
                        path.o(7.3214f, 18.5618f, 8.5906f, 17.6041f, 9.4883f, 16.3364f)
                        path.o(10.386f, 15.0687f, 10.8679f, 13.5536f, 10.8675f, 12.0002f)
                        path.o(10.8675f, 11.7019f, 10.986f, 11.4157f, 11.197f, 11.2047f)
                        path.o(11.408f, 10.9938f, 11.6941f, 10.8752f, 11.9925f, 10.8752f)
                        path.g()
                        path.w(15.969f, 15.1802f)
                        path.o(16.1087f, 15.2286f, 16.2375f, 15.304f, 16.3481f, 15.4022f)
                        path.o(16.4586f, 15.5004f, 16.5487f, 15.6195f, 16.6132f, 15.7525f)
                        path.o(16.6777f, 15.8856f, 16.7154f, 16.03f, 16.724f, 16.1776f)
                        path.o(16.7326f, 16.3252f, 16.7121f, 16.4731f, 16.6635f, 16.6127f)
                        path.o(15.7898f, 19.1202f, 14.2258f, 21.33f, 12.1515f, 22.9877f)
                        path.o(11.9176f, 23.1619f, 11.6251f, 23.2384f, 11.3358f, 23.2011f)
                        path.o(11.0466f, 23.1638f, 10.7831f, 23.0156f, 10.601f, 22.7877f)
                        path.o(10.4189f, 22.5599f, 10.3324f, 22.2702f, 10.3597f, 21.9799f)
                        path.o(10.387f, 21.6895f, 10.5261f, 21.4211f, 10.7475f, 21.2312f)
                        path.o(12.4898f, 19.8385f, 13.8037f, 17.9824f, 14.538f, 15.8762f)
                        path.o(14.6357f, 15.5944f, 14.8414f, 15.3629f, 15.1097f, 15.2327f)
                        path.o(15.3781f, 15.1025f, 15.6872f, 15.0841f, 15.969f, 15.1817f)
                        // The list in path.b is cast to ArrayList<*> and passed to F0.e_2.b with
                        // the brush. The third argument is 1 here and 0 for the kind 1 icon, which
                        // is the only difference between the two calls.
                        F0.e_2.b(builder, path.b as ArrayList<*>, 1, brush, null, 0.0f, 0, 0, 4.0f)
                        icon = builder.c()
                        // The icon produced by builder.c() is stored before use, so later passes
                        // skip all the path calls above.
                        AppHelpers2.cachedIconE = icon
                    }
                    // The text is looked up by a numeric resource id through AppHelpers2 with the
                    // composer. Unlike the icon, this lookup happens on every rendering pass.
                    val text = AppHelpers2.getStringResource(2131820739, composer)
                    // For this kind, payload must be a SettingsState and extra must be a Context.
                    val state = payload as SettingsState
                    // Because of &&, fingerprintEnabled is read only when enabled is true, and its
                    // value must be a Boolean or the cast throws. Example: enabled false gives
                    // active false whatever the state holds.
                    val active = enabled && state.fingerprintEnabled.getValue() as Boolean
                    // composer.V with this constant and the composer.p(false) call below enclose
                    // the lookup and storage of the callback. Kind 1 uses the same shape with a
                    // different constant.
                    composer.V(1991691038)
                    val stateChanged = composer.i(state)
                    val context = extra as Context
                    // This uses or rather than ||, so composer.i runs for both state and context
                    // on every pass, even when the first call already returned true.
                    val contextChanged = stateChanged or composer.i(context)
                    var lambda = composer.I()
                    // The value from composer.I() is kept unless either check returned true or it
                    // equals g0.k_2.a. In those cases a new TaskDispatcher built with 27, the
                    // state and the context replaces it through composer.g0.
                    if (contextChanged || lambda == g0.k_2.a) {
                        lambda = TaskDispatcher(27, state, context)
                        composer.g0(lambda)
                    }
                    // Whether reused or new, the value must be a va.c_2 to be passed on as the
                    // row's change handler.
                    val onChange = lambda as va.c_2
                    composer.p(false)
                    // The row receives the cached icon, the text, the combined active flag and the
                    // handler, with 0 as the last argument.
                    WidgetUiUtils.CheckboxRow(icon, text, active, onChange, composer, 0)
                }
            }

            1 -> {
                val scope = scopeArg as I.z_2
                val composer = composerArg as g0.o_2
                val flags = (changedArg as Number).toInt()
                // This is the same skip test as kind 0: a masked value of 16 together with
                // composer.y() returning true skips the body.
                if ((flags and 17) == 16 && composer.y()) {
                    composer.O()
                } else {
                    // This icon is cached on AppHelpers from app.notes.util, not on AppHelpers2.
                    // It is built whenever this field is null, independently of the kind 0 icon.
                    var icon = AppHelpers.cachedIconN
                    if (icon == null) {
                        val builder = F0.e_2("WidgetFill", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                        val brush = z0.O_2(z0.H_2.e(4282269246))
                        // All coordinates in this path lie between 2.0 and 22.0, inside the 24.0f
                        // by 24.0f size given to the builder.
                        val path = M2.a_2.k(2.0f, 6.21f)
                        path.o(2.0f, 4.226f, 2.0f, 3.233f, 2.659f, 2.617f)
                        path.o(3.318f, 2.001f, 4.379f, 2.0f, 6.5f, 2.0f)
                        path.o(8.621f, 2.0f, 9.682f, 2.0f, 10.341f, 2.617f)
                        path.o(11.0f, 3.233f, 11.0f, 4.226f, 11.0f, 6.21f)
                        path.A(17.79f)
                        path.o(11.0f, 19.774f, 11.0f, 20.767f, 10.341f, 21.383f)
                        path.o(9.682f, 21.999f, 8.621f, 22.0f, 6.5f, 22.0f)
                        path.o(4.379f, 22.0f, 3.318f, 22.0f, 2.659f, 21.383f)
                        path.o(2.0f, 20.767f, 2.0f, 19.774f, 2.0f, 17.79f)
                        path.A(6.21f)
                        path.g()
                        path.w(13.0f, 15.4f)
                        path.o(13.0f, 13.326f, 13.0f, 12.289f, 13.659f, 11.644f)
                        path.o(14.318f, 10.999f, 15.379f, 11.0f, 17.5f, 11.0f)
                        path.o(19.621f, 11.0f, 20.682f, 11.0f, 21.341f, 11.644f)
                        path.o(22.0f, 12.29f, 22.0f, 13.326f, 22.0f, 15.4f)
                        path.A(17.6f)
                        path.o(22.0f, 19.674f, 22.0f, 20.711f, 21.341f, 21.356f)
                        path.o(20.682f, 22.001f, 19.621f, 22.0f, 17.5f, 22.0f)
                        path.o(15.379f, 22.0f, 14.318f, 22.0f, 13.659f, 21.356f)
                        path.o(13.0f, 20.71f, 13.0f, 19.674f, 13.0f, 17.6f)
                        path.A(15.4f)
                        path.g()
                        path.w(13.0f, 5.5f)
                        path.o(13.0f, 4.413f, 13.0f, 3.87f, 13.171f, 3.44f)
                        path.o(13.3944f, 2.875f, 13.8322f, 2.4213f, 14.389f, 2.178f)
                        path.o(14.802f, 2.0f, 15.327f, 2.0f, 16.375f, 2.0f)
                        path.q(18.625f)
                        path.o(19.673f, 2.0f, 20.198f, 2.0f, 20.611f, 2.178f)
                        path.o(21.162f, 2.414f, 21.601f, 2.868f, 21.829f, 3.44f)
                        path.o(22.0f, 3.87f, 22.0f, 4.413f, 22.0f, 5.5f)
                        path.o(22.0f, 6.587f, 22.0f, 7.13f, 21.829f, 7.56f)
                        path.o(21.6056f, 8.125f, 21.1678f, 8.5787f, 20.611f, 8.822f)
                        path.o(20.198f, 9.0f, 19.673f, 9.0f, 18.625f, 9.0f)
                        path.q(16.375f)
                        path.o(15.327f, 9.0f, 14.802f, 9.0f, 14.389f, 8.822f)
                        path.o(13.8322f, 8.5787f, 13.3944f, 8.125f, 13.171f, 7.56f)
                        path.o(13.0f, 7.13f, 13.0f, 6.587f, 13.0f, 5.5f)
                        path.g()
                        F0.e_2.b(builder, path.b as ArrayList<*>, 0, brush, null, 0.0f, 0, 0, 4.0f)
                        icon = builder.c()
                        AppHelpers.cachedIconN = icon
                    }
                    // The text is looked up by resource id on every pass, as in kind 0.
                    val text = AppHelpers2.getStringResource(2131821303, composer)
                    composer.V(1342039511)
                    // For this kind, payload must be a va.c_2 and extra must be an Analytics.
                    val callback = payload as va.c_2
                    val callbackChanged = composer.g(callback)
                    val enabledNow = enabled
                    // composer.g on the callback, composer.h on enabled and composer.i on
                    // analytics are joined with or, so all three run on every pass.
                    val changedA = callbackChanged or composer.h(enabledNow)
                    val analytics = extra as Analytics
                    val changedB = changedA or composer.i(analytics)
                    var lambda = composer.I()
                    if (changedB || lambda == g0.k_2.a) {
                        // The new ActionLambda holds the callback, the current enabled value and
                        // analytics. If only enabled flips while the callback and analytics stay
                        // the same, the stored value is still replaced whenever composer.h returns
                        // true.
                        lambda = ActionLambda(callback, enabledNow, analytics)
                        composer.g0(lambda)
                    }
                    // Unlike kind 0, which uses the stored value as a va.c_2, this branch uses it
                    // as a va.a_2.
                    val action = lambda as va.a_2
                    composer.p(false)
                    // TextAction takes 0, the icon, the composer, the text and the action, in that
                    // order.
                    WidgetUiUtils.TextAction(0, icon, composer, text, action)
                }
            }

            2 -> {
                // This branch casts the scope to I.u0_2, while kinds 0 and 1 cast it to I.z_2, so
                // a scope of the other type throws here.
                val scope = scopeArg as I.u0_2
                val composer = composerArg as g0.o_2
                val flags = (changedArg as Number).toInt()
                if ((flags and 17) == 16 && composer.y()) {
                    composer.O()
                } else if (enabled) {
                    val flagsIcon = AppOpenFlags.getIcon()
                    // payload must be a va.a_2 and serves as the first button's action, shown with
                    // the AppOpenFlags icon.
                    UiHelpers.showImageButton(payload as va.a_2, flagsIcon, null, 0.0f, false, null, null, 0.0f, null, composer, 0, 508)
                    val tableIcon = TableInfoReader.getIcon()
                    // extra is the second button's action. This call passes 22.0f, 12582912 and
                    // 380 where the first passes 0.0f, 0 and 508.
                    UiHelpers.showImageButton(extra as va.a_2, tableIcon, null, 0.0f, false, null, null, 22.0f, null, composer, 12582912, 380)
                }
            }

            else -> {
                // The note widget's text: app.ui4.NoteTextContent.
                NoteTextContent(payload as String, enabled, extra as Action)
            }
        }
        // Every kind returns this same value. That includes the else branch, which casts payload
        // to String and extra to Action, runs no skip test and does not use the composer.
        return app.util.C_2.a
    }
}
