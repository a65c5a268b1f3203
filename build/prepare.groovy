// Runs in generate-sources (gmavenplus): stages the sources named in build/sources.txt,
// puts every resolved AAR's classes on the class path, and makes R.java and the
// resource package with Debian's aapt for Robolectric's binary resources mode.
import java.nio.file.*
import java.util.zip.ZipFile

def base = project.basedir.toPath()
def target = Paths.get(project.build.directory)
def javaRoot = base.resolve('src/main/java')

// 1. the staged source list: paths or glob patterns under src/main/java, '#' starts a comment
def staged = Paths.get(project.properties['staged'])
if (Files.exists(staged)) staged.toFile().deleteDir()
def patterns = base.resolve('build/sources.txt').toFile().readLines()*.replaceAll(/#.*/, '')*.trim().findAll { it }
def matchers = patterns.collect { FileSystems.default.getPathMatcher('glob:' + it) }
def exact = patterns.findAll { !it.contains('*') } as Set
int count = 0
def stage = { Path root, Path p ->
    def out = staged.resolve(root.relativize(p))
    Files.createDirectories(out.parent)
    Files.copy(p, out)
    count++
}
Files.walk(javaRoot).filter { Files.isRegularFile(it) }.forEach { p ->
    def rel = javaRoot.relativize(p)
    if (exact.contains(rel.toString()) || matchers.any { it.matches(rel) }) stage(javaRoot, p)
}
// stand-ins for outside SDK classes that no served artifact has: every file under stubs/src is staged too
def stubRoot = base.resolve('stubs/src')
if (Files.exists(stubRoot)) Files.walk(stubRoot).filter { Files.isRegularFile(it) && (it.toString().endsWith('.kt') || it.toString().endsWith('.java')) }.forEach { stage(stubRoot, it) }
log.info("staged ${count} source files")

// 2. the AARs: classes.jar and libs/*.jar into the class folders, res and manifest kept for aapt
def aarDir = target.resolve('aars')
def unpackJar = { InputStream jarStream, File dest ->
    def zin = new java.util.zip.ZipInputStream(jarStream)
    def e
    while ((e = zin.nextEntry) != null) {
        if (e.directory) continue
        def f = new File(dest, e.name)
        f.parentFile.mkdirs()
        if (e.name.startsWith('META-INF/services/') && f.exists()) f.text = ((f.readLines() + new String(zin.readAllBytes(), 'UTF-8').readLines()) as LinkedHashSet).join('\n')
        else f.withOutputStream { it << zin }
    }
}
def resDirs = [], libSymbols = [:]
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def key = "${a.groupId}_${a.artifactId}"
    def home = aarDir.resolve(key).toFile()
    def dest = new File(a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory)
    def done = new File(home, '.done-' + dest.name)
    def zip = new ZipFile(a.file)
    if (!done.exists()) {
        home.mkdirs()
        zip.entries().each { e ->
            if (e.directory) return
            if (e.name == 'classes.jar' || (e.name.startsWith('libs/') && e.name.endsWith('.jar'))) {
                zip.getInputStream(e).withStream { unpackJar(it, dest) }
            } else if ((e.name.startsWith('res/') && !(e.name =~ /-v(3\d|[4-9]\d)\b/)) || e.name == 'AndroidManifest.xml') {
                def f = new File(home, e.name)
                f.parentFile.mkdirs()
                f.bytes = zip.getInputStream(e).bytes
            }
        }
        // aapt v1 knows ids only as <item type="id">, no macros, no formats on android: attributes,
        // no forward @id references, and nothing newer than its framework (API 29: the -v30+ folders are left out above)
        def xmls = []
        if (new File(home, 'res').exists()) new File(home, 'res').eachFileRecurse { if (it.name.endsWith('.xml')) xmls << it }
        def macros = [:]
        xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
            (f.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { all, name, value -> macros[name] = value.trim() }
        }
        def expand
        expand = { String text -> text.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> expand(macros[name] ?: all) } }
        xmls.each { f ->
            def text = expand(f.getText('UTF-8'))
            if (f.parentFile.name.startsWith('values')) {
                text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    .replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                    .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                    .replaceAll(/<attr name="android:lStar"\s*\/>/, '')
                    .replaceAll(/(?s)<macro name="[^"]*">.*?<\/macro>/, '')
                    .replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
                    .replaceAll(/<dimen name="([^"]+)">([\d.]+)<\/dimen>/, '<item type="dimen" name="$1" format="float">$2</item>')
                // and no attribute twice in one declare-styleable
                text = text.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
                    def seen = [] as Set
                    block.replaceAll(/<attr name="([^"]+)"\s*\/>/) { all, name -> seen.add(name) ? all : '' }
                }
            } else {
                text = text.replace('"@id/', '"@+id/')
            }
            f.setText(text, 'UTF-8')
        }
        done.text = ''
    }
    def manifest = new File(home, 'AndroidManifest.xml')
    def rtxt = zip.getEntry('R.txt')
    if (manifest.exists() && rtxt && a.groupId != 'com.google.android.exoplayer') {
        def pkg = (manifest.text =~ /package="([^"]+)"/)
        if (pkg.find()) libSymbols.get(pkg.group(1), [] as LinkedHashSet).addAll(
            new String(zip.getInputStream(rtxt).bytes, 'UTF-8').readLines().findAll { it }.collect { it.split(' ')[1..2].join(' ') })
    }
    def res = new File(home, 'res')
    // the old ExoPlayer UI (one other-version binding) clashes with media3-ui's attributes
    if (a.scope != 'test' && a.groupId != 'com.google.android.exoplayer' && res.exists() && res.list().length > 0) resDirs << res
}

// 3. R.java for the app, the resource package, and for each AAR package an R with just its own symbols (its R.txt)
def rDir = target.resolve('generated-sources/r').toFile()
rDir.deleteDir()
rDir.mkdirs()
project.addCompileSourceRoot(rDir.path)
def manifest = base.resolve('src/main/AndroidManifest.xml').toString()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', rDir.path,
           '--output-text-symbols', target.toString(), '-F', target.resolve('resources.ap_').toString()]
def appRes = base.resolve('src/main/res').toFile()
if (appRes.exists()) cmd += ['-S', appRes.path]
def appAssets = base.resolve('src/main/assets').toFile()
if (appAssets.exists()) cmd += ['-A', appAssets.path]
resDirs.each { cmd += ['-S', it.path] }
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
// the app's R again as resources.R, the name some files import it by
def resourcesR = new File(rDir, 'resources/R.java')
resourcesR.parentFile.mkdirs()
resourcesR.text = new File(rDir, 'com/briroria/tappingsolution/R.java').text.replaceFirst(/package com\.briroria\.tappingsolution;/, 'package resources;')
def values = [:]   // "type name" -> value, from the app's R.txt
target.resolve('R.txt').toFile().eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.find()) values["${m.group(2)} ${m.group(3)}"] = [m.group(1), m.group(4)]
}
// android:lStar (API 31) is left out of the styleables above: its index is the one of the library's own lStar
// attribute, which ColorStateListInflaterCompat reads when android:lStar has no value
values.keySet().findAll { it ==~ /styleable \w+_lStar/ }.each { key ->
    def androidKey = key.replaceFirst(/_lStar$/, '_android_lStar')
    if (!values[androidKey]) values[androidKey] = values[key]
}
libSymbols.each { pkg, symbols ->
    if (pkg == 'com.briroria.tappingsolution') return
    def byType = symbols.findAll { values[it] }.groupBy { it.split(' ')[0] }
    def out = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    byType.each { type, list ->
        out << "  public static final class ${type} {\n"
        list.each { key ->
            def (jt, v) = values[key]
            out << "    public static ${jt == 'int' ? 'final int' : 'int[]'} ${key.split(' ')[1]} = ${jt == 'int' ? v : 'new int[] ' + v};\n"
        }
        out << "  }\n"
    }
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = out << "}\n"
}

// 4. Robolectric's binary resources mode
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest}\nandroid_resource_apk=${target.resolve('resources.ap_')}\n" +
           "android_custom_package=com.briroria.tappingsolution\n"

// 5. the stand-ins in stubs/ compile with the tests: the backend stand-in server (stubs/server)
project.addTestCompileSourceRoot(base.resolve('stubs/server/java').toString())

// 6. Robolectric's native graphics takes the first fonts/ folder on the class path for the system fonts,
// and the app has a package named fonts: the framework's fonts go first, in the test classes
def fontsDir = new File(project.build.testOutputDirectory, 'fonts')
def nativeRuntime = project.artifacts.find { it.artifactId == 'nativeruntime-dist-compat' }
if (!fontsDir.exists() && nativeRuntime) {
    def jar = new ZipFile(nativeRuntime.file)
    jar.entries().findAll { !it.directory && it.name.startsWith('fonts/') }.each { e ->
        def f = new File(project.build.testOutputDirectory, e.name)
        f.parentFile.mkdirs()
        jar.getInputStream(e).withStream { f.bytes = it.bytes }
    }
}
