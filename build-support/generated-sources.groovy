// Lets committed Dagger/Hilt/Room-generated sources in src/main/java be compiled as they are,
// while kapt generates only the rest. Two executions of this script (gmavenplus):
//
//  kapt-input   (generate-sources, before kapt):  copies src/main/java to target/kapt-input,
//               leaving out every committed *generated* Java file (recognised by name, see
//               PATTERNS). kapt reads target/kapt-input instead of src/main/java, so the
//               processors never see the committed outputs (if they do, they fail: Filer
//               "attempt to recreate", duplicate classes, half-processed Hilt roots).
//  kapt-dedup   (process-sources, after kapt):    deletes from kapt's output every file whose
//               relative path is committed in src/main/java, so javac compiles the committed
//               copy and the generated rest (DaggerX_HiltComponents_SingletonC, Hilt_X, X_Impl
//               of other DAOs, AppDatabase_Impl, hilt_aggregated_deps, ...).
def PATTERNS = [
    ~/.+_\w*Factory\.java/, ~/.*_MembersInjector\.java/, ~/.*_HiltModules.*\.java/, ~/.*_GeneratedInjector\.java/,
    ~/.*_HiltComponents\.java/, ~/.*_ComponentTreeDeps\.java/, ~/.*_Impl\.java/, ~/Dagger.*\.java/,
    ~/Hilt_.*\.java/, ~/.*_HiltComponents_.*\.java/,
]
// build.leftOut: comma-separated regexes of paths (relative to src/main/java) kept out of the build
// while they do not compile yet; the list only shrinks.
def leftOut = (session.userProperties['build.leftOut'] ?: project.properties['build.leftOut'] ?: '').split(',').findAll { it.trim() }.collect { ~it.trim() }
def extra = (project.properties['kapt.committed.generated.extra'] ?: '').split(',').findAll { it.trim() }.collect { ~it.trim() }
PATTERNS += extra

def basedir = project.basedir
def src = new File(basedir, 'src/main/java')
def target = new File(project.build.directory)
def kaptOut = new File(target, 'generated-sources/kapt/compile')
def built = new File(target, 'src-built')
def isLeftOut = { File f -> def rel = src.toPath().relativize(f.toPath()).toString(); leftOut.any { rel ==~ it } }
def isCommittedGenerated = { File f ->
    if (!f.name.endsWith('.java')) return false
    def rel = src.toPath().relativize(f.toPath()).toString()
    if (rel.startsWith('hilt_aggregated_deps/') || rel.startsWith('dagger/hilt/internal/')) return true
    PATTERNS.any { f.name ==~ it }
}

switch (mojoExecution.executionId) {
    case 'kapt-input':
        def input = new File(target, 'kapt-input')
        input.deleteDir(); input.mkdirs()
        built.deleteDir(); built.mkdirs()
        int copied = 0, skipped = 0, left = 0
        src.eachFileRecurse { f ->
            if (!f.isFile()) return
            if (isLeftOut(f)) { left++; return }
            def rel = src.toPath().relativize(f.toPath())
            def b = built.toPath().resolve(rel).toFile(); b.parentFile.mkdirs()
            java.nio.file.Files.copy(f.toPath(), b.toPath())
            if (isCommittedGenerated(f)) { skipped++; return }
            def out = input.toPath().resolve(rel).toFile()
            out.parentFile.mkdirs()
            java.nio.file.Files.copy(f.toPath(), out.toPath())
            copied++
        }
        // kotlin-maven-plugin's kapt adds the project's compile source roots to <sourceDirs>:
        // take src/main/java out of them while kapt runs (kapt-dedup puts it back).
        project.compileSourceRoots.removeIf { new File(it).canonicalPath == src.canonicalPath }
        // kapt leaves stale outputs around otherwise
        new File(target, 'generated-sources/kapt').deleteDir()
        new File(target, 'generated-sources/kaptStubs').deleteDir()
        log.info("kapt-input: ${copied} files for kapt, ${skipped} committed generated files held back, ${left} left out of the build")
        break
    case 'kapt-dedup':
        int dropped = 0
        // the regenerated twins are kept in target/kapt-shadowed for diffing against the committed ones
        def shadow = new File(target, 'kapt-shadowed'); shadow.deleteDir()
        if (kaptOut.isDirectory()) kaptOut.eachFileRecurse { f ->
            if (!f.isFile()) return
            def rel = kaptOut.toPath().relativize(f.toPath()).toString()
            if (new File(built, rel).exists()) {
                def moved = new File(shadow, rel); moved.parentFile.mkdirs()
                java.nio.file.Files.move(f.toPath(), moved.toPath())
                dropped++; log.debug("kapt-dedup: committed ${rel} wins")
            }
        }
        // javac compiles src/main/java less the left-out files
        project.compileSourceRoots.removeIf { new File(it).canonicalPath == src.canonicalPath }
        if (!project.compileSourceRoots.any { new File(it).canonicalPath == built.canonicalPath })
            project.compileSourceRoots.add(0, built.path)
        log.info("kapt-dedup: dropped ${dropped} kapt outputs that are committed in src/main/java")
        break
    default:
        throw new IllegalStateException("unknown execution ${mojoExecution.executionId}")
}
