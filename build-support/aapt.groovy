// Runs in-process in Maven (gmavenplus, phase generate-sources), after aars.groovy.
//  1. merges the app manifest with the AARs' manifests -> target/robolectric/AndroidManifest.xml
//  2. writes target/generated-res/public/values/public.xml from the committed app R.java,
//     so aapt gives the app's own resources exactly the ids that R.java holds
//  3. runs Debian's aapt (v1) over app res + every AAR's res, against framework-res.apk (API 29):
//     -> target/robolectric/resources.ap_ and R.java for the app package and every library package
//  4. drops every generated R.java whose path is committed in src/main/java (the app's own R)
//  5. writes com/android/tools/test_config.properties for Robolectric
import groovy.xml.XmlSlurper
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Element

final String ANDROID = 'http://schemas.android.com/apk/res/android'
final String TOOLS = 'http://schemas.android.com/tools'

def basedir = project.basedir
def target = new File(project.build.directory)
def props = project.properties
def appPkg = props['app.package']
def srcMain = new File(basedir, 'src/main')
def javaSrc = new File(srcMain, 'java')
def aarRoot = new File(target, 'aar')
def outDir = new File(target, 'robolectric'); outDir.mkdirs()
def genR = new File(target, 'generated-sources/aapt'); genR.deleteDir(); genR.mkdirs()
def fwRes = props['framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def aaptBin = props['aapt.executable'] ?: 'aapt'

def lines = { String name -> new File(aarRoot, name).readLines().findAll { it.trim() }.collect { it.split('\t') as List } }

// ---------- 1. manifest merge (simple: union of components, permissions; ${applicationId}) ----------
def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
def db = dbf.newDocumentBuilder()
def doc = db.parse(new File(srcMain, 'AndroidManifest.xml'))
def root = doc.documentElement
def app = root.getElementsByTagName('application').item(0) as Element
def nameOf = { Element e -> e.getAttributeNS(ANDROID, 'name') }
def childElems = { Element e -> (0..<e.childNodes.length).collect { e.childNodes.item(it) }.findAll { it instanceof Element } }
def mergeInto
mergeInto = { Element into, Element from ->
    childElems(from).each { Element c ->
        if (c.getAttributeNS(TOOLS, 'node') == 'remove') return
        def same = childElems(into).find { it.tagName == c.tagName && nameOf(it) && nameOf(it) == nameOf(c) }
        if (same) { mergeInto(same, c) }
        else if (!(c.tagName in ['uses-sdk'])) into.appendChild(doc.importNode(c, true))
    }
}
lines('manifests.txt').each { scope, path ->
    def ldoc = db.parse(new File(path))
    def lroot = ldoc.documentElement
    childElems(lroot).each { Element c ->
        if (c.tagName == 'application') mergeInto(app, c)
        else if (c.tagName in ['uses-permission', 'permission', 'queries', 'uses-feature'] &&
                 !childElems(root).find { it.tagName == c.tagName && nameOf(it) && nameOf(it) == nameOf(c) }) {
            root.insertBefore(doc.importNode(c, true), app)
        }
    }
}
// strip tools:* attributes, resolve ${applicationId}
def walk
walk = { Element e ->
    def attrs = e.attributes
    (0..<attrs.length).collect { attrs.item(it) }.each { a ->
        // API 31 attribute that framework-res (API 29) lacks: aapt v1 can't link it
        if (a.namespaceURI == TOOLS || (a.namespaceURI == ANDROID && a.localName == 'dataExtractionRules')) e.removeAttributeNode(a)
        else if (a.nodeValue.contains('${applicationId}')) a.nodeValue = a.nodeValue.replace('${applicationId}', appPkg)
    }
    childElems(e).each { walk(it) }
}
walk(root)
def merged = new File(outDir, 'AndroidManifest.xml')
def tf = TransformerFactory.newInstance().newTransformer()
tf.setOutputProperty(OutputKeys.INDENT, 'yes')
tf.transform(new DOMSource(doc), new StreamResult(merged))

// ---------- 2. public.xml from the committed R.java ----------
// Only entries whose resource the app's own res/ defines are pinned (a full, decompiled R.java
// also lists library resources: those are left to aapt).
def appRes = new File(srcMain, 'res')
def committedR = new File(javaSrc, appPkg.replace('.', '/') + '/R.java')
def publicDir = new File(target, 'generated-res/public'); publicDir.deleteDir()
def publicCount = 0
if (committedR.exists() && appRes.isDirectory()) {
    // resources defined by the app: file-based (res/<type>[-qual]/<name>.<ext>) and values
    def defined = [:].withDefault { [] as Set }
    appRes.eachDir { d ->
        def type = d.name.split('-')[0]
        if (type == 'values') {
            d.eachFileMatch(~/.*\.xml/) { f ->
                new XmlSlurper().parse(f).children().each { n ->
                    def t = n.name() == 'item' ? n.@type.text() : n.name()
                    if (t == 'string-array' || t == 'integer-array') t = 'array'
                    if (t == 'declare-styleable') { n.children().each { at -> if (!at.@name.text().contains(':')) defined['attr'] << at.@name.text() }; return }
                    if (n.@name.text()) defined[t] << n.@name.text()
                }
            }
        } else {
            d.eachFile { f -> if (!f.name.startsWith('.')) defined[type] << f.name.replaceFirst(/\..*$/, '') }
        }
    }
    def entries = []
    String cls = null
    committedR.eachLine { l ->
        def m = (l =~ /public static final class (\w+)/)
        if (m.find()) { cls = m.group(1); return }
        m = (l =~ /public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/)
        if (cls && cls != 'styleable' && m.find()) {
            def name = m.group(1); def v = m.group(2)
            long id = v.startsWith('0x') ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v)
            if (defined[cls].contains(name)) entries << [cls, name, String.format('0x%08x', id)]
        }
    }
    new File(publicDir, 'values').mkdirs()
    new File(publicDir, 'values/public.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        entries.collect { "    <public type=\"${it[0]}\" name=\"${it[1]}\" id=\"${it[2]}\" />" }.join('\n') + '\n</resources>\n'
    publicCount = entries.size()
}

// ---------- 3. library res: make the unpacked copies digestible for aapt v1 ----------
//  * AARs built by aapt2 use <id name="x"/>; aapt v1 only knows <item type="id" name="x"/>.
//  * androidx.core declares <attr name="android:lStar"/> (API 31) in styleable ColorStateListItem,
//    which framework-res (API 29) lacks: removed here, styleable index aliased after aapt (step 4).
def libRes = lines('res-dirs.txt').collect { it[1] }
libRes.each { r ->
    new File(r).eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            def t = f.text
            def t2 = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                      .replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                      .replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
            if (t2 != t) f.text = t2
        }
    }
}

// ---------- 4. aapt ----------
def pkgs = lines('packages.txt').collect { it[1] }.unique() - [appPkg]
def cmd = [aaptBin, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', merged.path, '-I', fwRes, '-J', genR.path, '-F', new File(outDir, 'resources.ap_').path]
if (pkgs) cmd += ['--extra-packages', pkgs.join(':')]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
if (publicCount) cmd += ['-S', publicDir.path]
libRes.each { cmd += ['-S', it] }
log.info("aapt: ${libRes.size()} library res dirs, ${pkgs.size()} library R packages, ${publicCount} pinned ids")
def pb = new ProcessBuilder(cmd).redirectErrorStream(true)
def proc = pb.start()
def outText = proc.inputStream.text
def rc = proc.waitFor()
if (rc != 0) {
    new File(outDir, 'aapt-command.txt').text = cmd.join(' \\\n  ')
    throw new RuntimeException("aapt failed (${rc}):\n${outText}")
}
if (outText.trim()) log.info(outText.readLines().take(20).join('\n'))

// alias for the removed android:lStar styleable entry
genR.eachFileRecurse { f ->
    if (f.name == 'R.java') {
        def t = f.text
        def m = (t =~ /public static final int ColorStateListItem_lStar\s*=\s*(\d+);/)
        if (m.find() && !t.contains('ColorStateListItem_android_lStar')) {
            f.text = t.replace(m.group(0), m.group(0) + "\n        public static final int ColorStateListItem_android_lStar = ${m.group(1)};")
        }
    }
}

// drop generated files that are committed in src/main/java (the app's own, hand-kept R.java)
genR.eachFileRecurse { f ->
    if (f.isFile()) {
        def rel = genR.toPath().relativize(f.toPath()).toString()
        if (new File(javaSrc, rel).exists()) { log.info("aapt: keeping committed ${rel}, dropping generated one"); f.delete() }
    }
}
project.addCompileSourceRoot(genR.path)

// ---------- 5. Robolectric wiring ----------
def cfgDir = new File(target, 'generated-test-resources/robolectric/com/android/tools'); cfgDir.mkdirs()
new File(cfgDir, 'test_config.properties').text = """\
android_merged_manifest=${merged.absolutePath}
android_resource_apk=${new File(outDir, 'resources.ap_').absolutePath}
android_custom_package=${appPkg}
""".stripIndent()
