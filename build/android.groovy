// Android steps of the Maven build (generate-sources): unpacks the AARs and puts their classes.jar on the
// class paths, adds stubs/ as a source folder, runs Debian's aapt over the app's and the AARs'
// res/, writes com.caldenor.android.R and each library's R, and Robolectric's test_config.properties.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.ArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def jarHandler = session.container.lookup(ArtifactHandler, 'jar')

// 1. AARs: unzip, classes.jar on the class path, aapt2-only syntax rewritten for aapt v1
def aars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    def stamp = new File(dir, '.source')
    if (!stamp.exists() || stamp.text != a.file.path) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def out = new File(dir, e.name)
                if (e.isDirectory()) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                out.withOutputStream { o -> o << zip.getInputStream(e) }
            }
        }
        def res = new File(dir, 'res')
        if (res.isDirectory()) res.eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            def text = f.getText('UTF-8'), t = text
            if (f.parentFile.name.startsWith('values')) {
                t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
                t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            } else {
                t = t.replaceAll(/"@id\//, '"@+id/')
            }
            if (t != text) f.setText(t, 'UTF-8')
        }
        stamp.text = a.file.path
    }
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) a.file = classes
    a.artifactHandler = jarHandler
    aars << dir
}

// 2. Sources: stubs/ (stand-ins for what cannot be had here) beside src/main/java
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)

// 3. aapt: R.java of the app, resources.ap_ for Robolectric
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def rDir = new File(target, 'generated-sources/r')
def androidDir = new File(target, 'android')
androidDir.mkdirs()
def resDirs = [new File(base, 'src/main/res')] + aars.collect { new File(it, 'res') }.findAll { it.isDirectory() && it.list().length > 0 }
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk']
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-J', rDir.path, '-F', new File(androidDir, 'resources.ap_').path, '--output-text-symbols', androidDir.path]
def state = new StringBuilder(cmd.join(' ')).append('\n')
resDirs[0].eachFileRecurse { state.append(it.path).append(' ').append(it.lastModified()).append(' ').append(it.length()).append('\n') }
state.append(manifest.lastModified())
def stateFile = new File(androidDir, 'aapt-state.txt')
if (!stateFile.exists() || stateFile.text != state.toString() || !new File(androidDir, 'R.txt').exists()) {
    rDir.deleteDir(); rDir.mkdirs()
    new File(androidDir, 'aapt-command.txt').text = cmd.join(' ')
    def p = cmd.execute()
    def out = new StringBuffer(), err = new StringBuffer()
    p.waitForProcessOutput(out, err)
    if (p.exitValue() != 0) fail("aapt failed:\n${out}\n${err}")

    // library R classes: the symbols of each AAR's R.txt, with the values of the app's R.txt
    def values = [:]
    new File(androidDir, 'R.txt').eachLine { l ->
        def m = l =~ /^(\S+) (\S+) (\S+) (.*)$/
        if (m) values["${m[0][2]} ${m[0][3]}".toString()] = [m[0][1], m[0][4]]
    }
    def done = [] as Set
    aars.each { dir ->
        def rtxt = new File(dir, 'R.txt'), am = new File(dir, 'AndroidManifest.xml')
        if (!rtxt.exists() || !am.exists()) return
        def pkg = (am.text =~ /package="([^"]+)"/)[0][1]
        if (pkg == 'com.caldenor.android' || !done.add(pkg)) return
        def types = new TreeMap()
        rtxt.eachLine { l ->
            def m = l =~ /^(\S+) (\S+) (\S+) /
            if (!m) return
            def v = values["${m[0][2]} ${m[0][3]}".toString()]
            if (v) types.computeIfAbsent(m[0][2]) { [] } << "    public static ${v[0]} ${m[0][3]} = ${v[1]};"
        }
        def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
        types.each { t, lines -> sb.append("  public static final class ${t} {\n").append(lines.join('\n')).append("\n  }\n") }
        sb.append('}\n')
        def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.text = sb.toString()
    }
    stateFile.text = state.toString()
}
project.addCompileSourceRoot(rDir.path)

// 4. Robolectric reads the resource apk through test_config.properties
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${new File(androidDir, 'resources.ap_').path}\nandroid_custom_package=com.caldenor.android\n"

void fail(String msg) { throw new org.apache.maven.plugin.MojoExecutionException(msg) }
